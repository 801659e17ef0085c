/*
 * Hosts the detail layout for a challenge the user has joined. ViewState events arrive through a
 * lifecycle-bound handle whose key is built the same way as DefaultDetailFragment's. They go to
 * JoinedDetailEventHandler, which stores the payload here and passes ranking data to
 * JoinedDetailStateUpdater. The content callback sets up the milestone view and the link before
 * telling the BaseActivity host that the fragment is attached.
 */
package com.zalvolia.health.app.challenge.challengeDetail.fragment

import android.os.Bundle
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.challenge.challengeDetail.components.MilestoneComponent
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.tools.EventCenter
import app.listeners.ClickDispatcher
import app.bridge.Y
import app.state2.ViewState
import ui.RichTextFormatter
import app.ui2.applyText
import click.click

class JoinedDetailFragment : BaseFragment() {

    val eventHandle by lazy {
        EventCenter.SimpleEventHandle<ViewState>(
            StringBuilder(Y.a(1319))
                .append(activity?.hashCode() ?: 0)
                .toString()
        ).also {
            it.setHandler(JoinedDetailEventHandler(this))
        }
    }

    /**
     * Holds the latest ViewState payload. JoinedDetailStateUpdater reads milestones and step count
     * from it and writes totalReward back.
     */
    var detailMessage: ViewState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventHandle.bindLifecycle(this)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_activity_joined_detail) {

            // The milestone view is tied to this fragment's lifecycle and marked joined.
            it.findViewById<MilestoneComponent>(R.id.component_milestone).setLifecycleOwner(this@JoinedDetailFragment)
            it.findViewById<MilestoneComponent>(R.id.component_milestone).joined = true
            it.findViewById<TextView>(R.id.txt_linkToActivityDetail).applyText(
                RichTextFormatter.format(getString(com.hangseng.gbawellness.R.string.activity_detail))
            )
            // The link shows formatted rich text, and a ClickDispatcher handles its clicks.
            it.findViewById<TextView>(R.id.txt_linkToActivityDetail).click(ClickDispatcher(this@JoinedDetailFragment))
            (activity as BaseActivity).onFragmentAttached(this@JoinedDetailFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as BaseActivity).onFragmentDetached(this)
    }



}
