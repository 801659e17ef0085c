/*
 * Click handler that opens the login screen through the fragment's route.
 */
package com.zalvolia.health.app.tier.upgrade

import android.view.View

internal class LoginRouteClick(private val fragment: TierUpgradeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.route.openLogin()
    }
}
