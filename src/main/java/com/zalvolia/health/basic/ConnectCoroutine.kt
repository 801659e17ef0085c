/*
 * Fallback path for a health connection. After the given job finishes and 15 more seconds pass, an
 * unset connected flag hides the activity's result handler and opens the health app chosen in
 * saved settings. The nested launcher reads the stored type, maps it to a package and starts that
 * package's launch intent, then reports null to the callback.
 */
package com.zalvolia.health.basic

import android.content.Context
import android.content.Intent
import app.health.data.HealthDataSource
import app.melrilix.MelriLixTypeReader
import app.ui2.EditablePreferences
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectCoroutine(
    private val job: Job,
    private val connectedRef: AtomicBoolean,
    private val activity: MelriLixActivity,
    private val callback: (HealthDataSource?) -> Unit
) {
    class LaunchHealthAppCoroutine(
        private val context: Context,
        private val callback: (HealthDataSource?) -> Unit
    ) {
        /**
         * Types other than 1, 2 and 4, or a package without a launch intent, start nothing but
         * still reach callback(null).
         */
        fun run() {
            EditablePreferences(
                context,
                "health-kit-setting-sp"
            ).read(MelriLixTypeReader)
                .let { melriLixType ->
                    // map the stored health kit type to the package of its app
                    when (melriLixType) {
                        1 -> {
                            "com.huawei.health"
                        }

                        2 -> {
                            "com.sec.android.app.shealth"
                        }

                        4 -> {
                            "com.xiaomi.hm.health"
                        }

                        else -> {
                            null
                        }
                    }
                }?.let { packageName ->
                    context.applicationContext.packageManager.getLaunchIntentForPackage(packageName)
                }?.let { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The new-task flag is needed because the start goes through the application
                    // context, not an activity.
                    context.applicationContext.startActivity(intent)
                }
            callback(null)
        }
    }

    suspend fun run() {
        // join waits for the job to complete or finish cancelling before the 15000 ms delay
        // starts.
        job.join()
        delay(15000L)
        if (!connectedRef.get()) {
            activity.resultHandler?.hide()
            CoroutineScope(Dispatchers.Main).launch {
                LaunchHealthAppCoroutine(
                    activity,
                    callback
                ).run()
            }
        }
    }
}
