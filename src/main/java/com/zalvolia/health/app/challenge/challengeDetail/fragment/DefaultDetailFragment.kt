/*
 * Hosts the default challenge detail layout. ViewState events come through a lifecycle-bound
 * handle that passes them to DefaultDetailEventHandler. The host must be a BaseActivity, which is
 * told when the fragment attaches and detaches.
 */
package com.zalvolia.health.app.challenge.challengeDetail.fragment

import android.os.Bundle
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.tools.EventCenter
import app.bridge.Y
import app.state2.ViewState

class DefaultDetailFragment : BaseFragment() {

    /**
     * Lazy, so the key reads the activity hash code, or 0 when there is none, at first access,
     * which onCreate makes through bindLifecycle.
     */
    val eventHandle by lazy {
        EventCenter.SimpleEventHandle<ViewState>(
            StringBuilder(Y.a(1319))
                .append(activity?.hashCode() ?: 0)
                .toString()
        ).also {
            it.setHandler(DefaultDetailEventHandler(this))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventHandle.bindLifecycle(this)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_activity_default_detail) {
            (activity as BaseActivity).onFragmentAttached(this@DefaultDetailFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as BaseActivity).onFragmentDetached(this)
    }


}
