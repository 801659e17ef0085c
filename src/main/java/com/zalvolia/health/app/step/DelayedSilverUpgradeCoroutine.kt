/*
 * Waits half a second in the caller's context, then fires the silver auto-upgrade tracking event
 * on the main thread.
 */
package com.zalvolia.health.app.step

import com.zalvolia.health.tealium.TrackManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun DelayedSilverUpgradeCoroutine() {
    delay(500L)
    GlobalScope.launch(Dispatchers.Main) {
        TrackManager.getInstance().trackByName("sso_auto_upgrade_silver")
    }
}
