/*
 * Updates the home fragment after a login change. It always refreshes the login display first.
 * When logged in, it reloads the user level and the News tab and checks the upgrade dialog;
 * otherwise it shows the member upgrade strategy.
 */
package com.zalvolia.health.app.home.home

import android.text.TextUtils
import com.zalvolia.health.app.home.home.dialog.DMUpgradeDialogFragment
import com.zalvolia.health.rdp.util.RDPLoader
import com.zalvolia.health.tools.LifecycleData
import app.home.HomeTab
import app.listeners.SessionManager

class LoginStatusCoroutine(
    private val fragment: HomeFragment,
    private val state: LifecycleData<Boolean>
) {
    fun execute() {
        fragment.setLoginStatus()
        // A missing value counts as logged out.
        if (state.valueOrDefault(false)) {
            fragment.callUserLevel()
            fragment.homeAPIResponseSuccessed = false
            fragment.presenter?.loadTab(HomeTab.News)
            DMUpgradeDialogFragment.checkStatus(fragment)
        } else {
            fragment.showMemberUpgradeStrategy()
        }
        // This check runs after either branch: an empty or null session token resets RDPLoader.
        if (TextUtils.isEmpty(SessionManager.instance.token)) {
            RDPLoader.reset()
        }
    }
}
