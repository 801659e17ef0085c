/*
 * Click handler that opens the tier strategy screen through the fragment's route.
 */
package com.zalvolia.health.app.tier.upgrade

import android.view.View

internal class TierStrategyRouteClick(private val fragment: TierUpgradeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.route.openTierStrategy()
    }
}
