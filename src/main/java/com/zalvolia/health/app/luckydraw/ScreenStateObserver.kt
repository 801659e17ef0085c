/*
 * Ties the activity's screenStateReceiver to a lifecycle. On ON_CREATE it registers the receiver
 * for system-dialog-close and screen-off broadcasts, and on ON_DESTROY it unregisters it. Register
 * and unregister read the same property, so they pair up on one receiver object.
 */
package com.zalvolia.health.app.luckydraw

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ScreenStateObserver(
    private val activity: LuckyDashboardActivity
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner, event: Lifecycle.Event
    ) {

        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                val intentFilter = IntentFilter().apply {
                    addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                    addAction(Intent.ACTION_SCREEN_OFF)
                }
                // From API 33 the receiver is registered as not exported, so broadcasts from other
                // apps do not reach it.
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.registerReceiver(
                        activity.screenStateReceiver,
                        intentFilter, Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    activity.registerReceiver(
                        activity.screenStateReceiver, intentFilter
                    )
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Detaching first stops any further lifecycle events from reaching this observer
                // once the receiver is gone.
                source.lifecycle.removeObserver(this)
                activity.unregisterReceiver(activity.screenStateReceiver)
            }
            else -> {}
        }
    }
}
