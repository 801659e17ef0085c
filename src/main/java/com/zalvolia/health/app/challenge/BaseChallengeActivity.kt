/*
 * Base for challenge screens: a lazily created ChallengeRouter proxy plus an event handle
 * registered in onResume and unregistered in onPause, so events are handled only while the screen
 * is resumed.
 */
package com.zalvolia.health.app.challenge

import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tools.EventCenter
import app.common.api.IntentProxyFactory
import app.bridge.NativeUtils
import activity.list.ChallengeRouter

open class BaseChallengeActivity : BaseActivity() {
    val viewModel: ChallengeRouter by lazy {
        IntentProxyFactory.createForActivity(this, ChallengeRouter::class.java)
    }

    /**
     * Built on first access in onResume with its handler attached once; later pauses and resumes
     * reuse the same handle.
     */
    val eventHandle: EventCenter.SimpleEventHandle<Any> by lazy {
        EventCenter.SimpleEventHandle<Any>(NativeUtils.a(5160)).also {
            it.setHandler(NoDataEventHandler(this))
        }
    }

    override fun onPause() {
        super.onPause()
        eventHandle.unregister()
    }

    override fun onResume() {
        super.onResume()
        eventHandle.register()
    }
}
