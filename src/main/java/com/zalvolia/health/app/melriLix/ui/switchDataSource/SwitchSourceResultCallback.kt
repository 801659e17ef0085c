/*
 * Receives the outcome of a data source switch. It cancels the shared job so that
 * awaitSwitchResult stops waiting, and sets resultReceived, which the guard checks before showing
 * its failure state. On status 0 it calls onSwitchSuccess; otherwise it runs HealthAppLauncher
 * with mode 1. In both cases ViewRunnable is then posted to the UI thread.
 */
package com.zalvolia.health.app.melriLix.ui.switchDataSource

import app.health.auth.AccountResultCallback
import app.lanlefen.MelriLixAppInfo
import app.health.data.HealthDataSource
import app.melrilix.launch.HealthAppLauncher
import kotlinx.coroutines.CompletableJob
import app.bridge.Y
import app.activity.ViewRunnable
import app.ui2.LogInfoAction

class ResultCallback(
        private val controller: HealthDataSource,
        private val scope: CompletableJob,
        private val activity: SwitchDataSourceActivity,
        private val request: MelriLixAppInfo
) : AccountResultCallback {
    override fun onResult(status: Int, dataKey: Any?) {
        controller.requestPermissions { }
        scope.cancel()
        val msg = Y.a(1558) + status
        LogInfoAction("Kit-Source", msg).run {
            // Logging is skipped in the PRO build
            if ("PRO" != "PRO") invoke()
        }
        activity.resultReceived = true
        if (status == 0) {
            activity.onSwitchSuccess(request)
        } else {
            activity.runOnUiThread(HealthAppLauncher(activity, request, 1))
        }
        activity.runOnUiThread(ViewRunnable(activity))
    }
}
