/*
 * Opens the membership benefits screen for a tier level and a user level read from the launching
 * intent. The layout's MembershipBenefitsComponent receives the lifecycle owner, level, user
 * level, fragment manager and toolbar helper. The page view is then tracked once per creation.
 */
package com.zalvolia.health.app.tier.benefits

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tealium.TrackManager
import app.bridge.Y
import app.common.api.ToolbarHelper

class MembershipBenefitsActivity : BaseActivity() {
    private val viewCache = mutableMapOf<Int, View>()

    // Looks the view up once and caches it; missing views are not cached.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> Int.findViewCached(): T? {
        val view = viewCache[this] ?: findViewById<View>(this)?.also { viewCache[this] = it }
        return view as T?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merbership_benefits)
        // Missing extras default to -1, so the component loads with -1 and no page event is sent.
        val level = intent.getIntExtra(Y.a(6352), -1)
        val userLevel = intent.getIntExtra("userLevel", -1)
        val toolBar = R.id.toolBar.findViewCached<Toolbar>()
        // Both !! calls assume the layout holds these views; otherwise onCreate throws.
        val toolBarHelper = ToolbarHelper(this, toolBar!!)
        val cmp = R.id.component.findViewCached<MembershipBenefitsComponent>()!!
        cmp.setLifecycleOwner(this)
        cmp.loadBenefits(level)
        cmp.setUserLevel(userLevel)
        cmp.setSupportFragmentManager(supportFragmentManager)
        cmp.setToolBar(toolBarHelper)
        trackPage(level)
    }

    private fun trackPage(level: Int) {
        // Only levels 1 to 3 have a page event; any other level, including the -1 default, is
        // silently not tracked.
        when (level) {
            1 -> TrackManager.getInstance().trackByName("tier-cash-dollar-offers-page")
            2 -> TrackManager.getInstance().trackByName("tier-e-cancer-pro-discount-page")
            3 -> TrackManager.getInstance().trackByName("tier-health-care-service-offers-page")
        }
    }
}
