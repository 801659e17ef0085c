/*
 * Binds ScreenRefreshRules to the activity lifecycle. On create, it records the time, registers
 * ScreenRefreshCallbacks on the application and registers the screen receiver on the activity. On
 * destroy, it unregisters that receiver.
 */
package com.zalvolia.health.app.home.home

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.screen.ScreenRefreshCallbacks

class ScreenRefreshRulesObserver(private val rules: ScreenRefreshRules) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            rules.createdAt = System.currentTimeMillis()
            rules.application.registerActivityLifecycleCallbacks(ScreenRefreshCallbacks(rules))

            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                addAction(Intent.ACTION_SCREEN_OFF)
            }

            // From Android 13 (API 33), a context-registered receiver must state whether it is
            // exported; RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                rules.activity.registerReceiver(
                    rules.screenReceiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag")
                rules.activity.registerReceiver(rules.screenReceiver, intentFilter)
            }

        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // This must pair with the ON_CREATE registration, because unregistering a receiver
            // that is not registered throws IllegalArgumentException.
            rules.activity.unregisterReceiver(rules.screenReceiver)
        }
    }
}
