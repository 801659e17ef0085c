/*
 * Hosts the dashboard layout and starts a MelriLix connection on the main thread each time the
 * activity is created.
 */
package com.zalvolia.health.app.heath.dashboard

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zalvolia.health.basic.MelriLixActivity
import com.hangseng.gbawellness.R
import app.health.kit.MelriLixSaveWithRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bridge.Y
import app.ui2.LogDebugAction

class DashboardActivity : MelriLixActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // The launch is tied to lifecycleScope, so it is cancelled if the activity is destroyed
        // before the connection call runs.
        lifecycleScope.launch(Dispatchers.Main) {
            // debug logging only runs outside the PRO environment
            LogDebugAction(Y.a(4821), "thread:" + Thread.currentThread().name).takeIf {
                "PRO" != "PRO"
            }?.invoke()

            // Passing true and a retrying save callback starts the connection on every onCreate,
            // including recreation after rotation.
            connectMelriLix(true, MelriLixSaveWithRetry(this@DashboardActivity) {
                // the connection result is ignored here
            })
        }
    }
}
