/*
 * Sets up a PreloadOverlay for the insurance screen by binding four IconItem views from rootView
 * to the ViewAttacher. It anchors one edge of the attacher's layout params to each of them.
 */
package com.zalvolia.health.app.home.insurance

import android.view.View
import com.zalvolia.health.R
import com.zalvolia.health.thirdParty.view.IconItem
import app.routing.PreloadOverlay
import app.ui2.ViewAttacher

internal class InsuranceConstraintBinder(fragment: InsuranceFragment, private val rootView: View) : PreloadOverlay(fragment) {

    override fun configure(viewAttacher: ViewAttacher) {

        val offlineZhuojianId = R.id.offline_Zhuojian

        val offline = rootView.findViewById<IconItem>(offlineZhuojianId)
        viewAttacher.bindView(offline)
        // Each bind is paired with one edge: start follows this view's start, then top, bottom and
        // end follow the next three views.
        viewAttacher.layoutParams.startToStart = offline.id

        val offlineZhuojian2Id = R.id.offline_Zhuojian

        val offline2 = rootView.findViewById<IconItem>(offlineZhuojian2Id)
        viewAttacher.bindView(offline2)
        viewAttacher.layoutParams.topToTop = offline2.id

        val toolsZhuojianId = R.id.tools_Zhuojian

        val tools = rootView.findViewById<IconItem>(toolsZhuojianId)
        viewAttacher.bindView(tools)
        viewAttacher.layoutParams.bottomToBottom = tools.id

        val onlineZhuojianId = R.id.online_Zhuojian

        val online = rootView.findViewById<IconItem>(onlineZhuojianId)
        viewAttacher.bindView(online)
        // With all four edges set, the attached view's box is bounded by these icons.
        viewAttacher.layoutParams.endToEnd = online.id
    }
}
