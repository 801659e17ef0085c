/*
 * Reloads the home announcement, tails and dynamic content and rechecks the upgrade dialog;
 * dynamicBind runs before dynamicGet only when refresh is true.
 */
package com.zalvolia.health.app.home.home

import com.zalvolia.health.app.home.home.dialog.DMUpgradeDialogFragment

class RefreshHomeAction(
    private val fragment: HomeFragment
) : (Boolean) -> Unit {

    override fun invoke(refresh: Boolean) {
        fragment.getHomeAnnouncement()
        fragment.getHomeTails()
        if (refresh) {
            fragment.dynamicBind()
        }
        fragment.dynamicGet()
        DMUpgradeDialogFragment.checkStatus(fragment)
    }
}
