/*
 * Shows the tier upgrade screen with its titled toolbar, records a page-view event, and overlays a
 * hotline floating container on the content area, starting below the toolbar.
 */
package com.zalvolia.health.app.tier.upgrade

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalvolia.health.R
import com.zalvolia.health.app.hotline.HotlineFloatingContainer4VIP
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tealium.TrackManager
import app.common.api.ToolbarHelper

/**
 * @Description: tier upgrade 页面
 */
class TierUpgradeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is already in place when the base activity's onCreate
        // runs.
        secure = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tier_upgrade)
        ToolbarHelper(
            this, findViewById(R.id.toolBar)
        ).setTitleRes(R.string.hase_code_title)
        TrackManager.getInstance().trackByName("membership-tier-upgrade-page")
        val layout = findViewById<FrameLayout>(android.R.id.content)
        val floating = HotlineFloatingContainer4VIP(this, null)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A top margin equal to the toolbar height keeps the full-size overlay from covering the
        // toolbar; added after setContentView, it sits above the inflated layout.
        val topMargin = resources.getDimension(R.dimen.tool_bar_height).toInt()
        layoutParams.topMargin = topMargin
        layout.addView(floating, layoutParams)
    }
}
