/*
 * Holds a pager of tier upgrade guides and schedules a delayed runnable on it while the component
 * is attached to a parent. setLevel hides the component and gives the pager an adapter over an
 * empty banner array and the lazily created navigator. onParentAttached and onParentDetached add
 * and remove the pending runnable.
 */
package com.zalvolia.health.app.tier.detail.component

import android.content.Context
import android.util.AttributeSet
import app.tier.ui.UpgradeGuideAdapter
import com.zalvolia.health.basic.component.BaseComponent
import com.hangseng.gbawellness.R
import app.common.intent.IntentProvider
import kotlinx.android.synthetic.main.view_tier_upgrade_guides.view.*
import app.tier.coupon.TierNavigator
import app.common.api.IntentProxyFactory
import app.activity.ViewRunnable

/**
 * Pager of Tier upgrade guides
 */
class TierUpgradeGuidesComponent(context: Context, attr: AttributeSet?) : BaseComponent(context, attr) {

    companion object {
        const val DEFAULT_LEVEL = 0
    }

    private val route: TierNavigator by lazy {
        IntentProxyFactory.createForContext(context, TierNavigator::class.java)
    }

    private val autoRunnable: Runnable by lazy {
        ViewRunnable(this)
    }

    init {
        inflateLayout(R.layout.view_tier_upgrade_guides)
    }

    /**
     * Hides the component and sets up the guide pager.
     */
    fun setLevel(tier: Int) {
        visibility = GONE

        val banners: Array<Int> = emptyArray()

        vp_guide.adapter = UpgradeGuideAdapter(banners, route)
        vp_guide.isNestedScrollingEnabled = false
    }

    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        vp_guide.let {
            // Removing the runnable first stops repeated attach calls from stacking pending runs.
            // The lazy runnable is one shared instance, so removeCallbacks matches it.
            it.removeCallbacks(autoRunnable)
            it.postDelayed(autoRunnable, 3000)
        }
    }

    override fun onParentDetached(component: IntentProvider, parent: IntentProvider?) {
        vp_guide.let {
            // Clears the pending run so it can't fire after the component leaves its parent.
            it.removeCallbacks(autoRunnable)
        }
    }
}
