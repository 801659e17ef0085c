package com.zalvolia.health.app.melriLix.ui.switchDataSource

import app.lanlefen.MelriLixAppInfo
import app.melrilix.launch.HealthAppLauncher
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.delay

/**
 * Waits on the switch job, then gives the data source 15 seconds before releasing it. If no result
 * arrived by then, the failed state is shown for [request].
 */
internal suspend fun awaitSwitchResult(scope: CompletableJob, activity: SwitchDataSourceActivity, request: MelriLixAppInfo) {
    // Suspends until scope completes or is cancelled; ResultCallback cancels it once a result
    // arrives.
    scope.join()
    delay(15000L)
    scope.cancel()
    activity.dataSource?.requestPermissions { }
    // resultReceived is set by ResultCallback, which then shows the outcome itself, so state 0 is
    // posted only when no result came.
    if (!activity.resultReceived) {
        activity.runOnUiThread(HealthAppLauncher(activity, request, 0))
    }
}
