/*
 * Suspends for 500 ms, then launches main-thread work in GlobalScope for a
 * RegisterSuccessActivity. That work hides loading, builds tier data from
 * HomePresenter.upgradeInfo, records a tracking event and enqueues a TierUpgradeDialogFragment
 * through DialogManager.
 */
package com.zalvolia.health.app.login.registerPwd.success

import com.zalvolia.health.app.tier.upgrade.dialog.TierUpgradeDialogFragment
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeData
import app.ui.dialog.DialogManager
import app.home.presenter.HomePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.bridge.Y
import app.eid.DismissTierUpgradeAction

/**
 * Waits briefly, then on the main thread hides the loading indicator, tracks the
 * upgrade event and shows the tier upgrade dialog.
 */
suspend fun RegisterSuccessActivity.upgradeCheck() {
    delay(500L)
    // GlobalScope ties the job to neither the activity nor the caller. upgradeCheck returns as
    // soon as the job is launched, before the dialog appears.
    GlobalScope.launch(Dispatchers.Main) {
        hideLoading()
        // If upgradeInfo is null, resultCode, newTier and preTier each default to 0.
        val data = TierMembershipCodeData(
            HomePresenter.upgradeInfo?.resultCode ?: 0,
            HomePresenter.upgradeInfo?.newTier ?: 0,
            HomePresenter.upgradeInfo?.preTier ?: 0,
        )
        val userCurrentLevel = HomePresenter.upgradeInfo?.userCurrentLevel ?: 0
        // Levels 2, 4 and 998 track the coded event name. Any other level, including 0 when
        // upgradeInfo is null, tracks the golden event.
        if (userCurrentLevel == 2 || userCurrentLevel == 4 || userCurrentLevel == 998) {
            TrackManager.getInstance().trackByName(Y.a(4771))
        } else {
            TrackManager.getInstance().trackByName("sso_auto_upgrade_golden")
        }
        val tierUpgradeDialogFragment = TierUpgradeDialogFragment.newInstance(data, DismissTierUpgradeAction)
        val t = DialogManager(this@upgradeCheck)
        t.enqueue(tierUpgradeDialogFragment, true)
    }
}
