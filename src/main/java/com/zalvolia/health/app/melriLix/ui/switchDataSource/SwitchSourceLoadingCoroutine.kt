package com.zalvolia.health.app.melriLix.ui.switchDataSource

import app.lanlefen.MelriLixAppInfo
import app.melrilix.launch.HealthAppLauncher
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits on the switch job for up to 15 seconds before releasing the data source. If no result
 * arrived by then, the failed state is shown for [request].
 */
internal suspend fun awaitSwitchResult(scope: CompletableJob, activity: SwitchDataSourceActivity, request: MelriLixAppInfo) {
    // Suspends until scope completes or is cancelled, or 15 seconds pass; ResultCallback cancels
    // it once a result arrives.
    withTimeoutOrNull(15000L) { scope.join() }
    scope.cancel()
    activity.dataSource?.requestPermissions { }
    // resultReceived is set by ResultCallback, which then shows the outcome itself, so state 0 is
    // posted only when no result came.
    if (!activity.resultReceived) {
        activity.runOnUiThread(HealthAppLauncher(activity, request, 0))
    }
}
