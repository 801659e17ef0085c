/*
 * Tracks whether the screen has gone off or system dialogs were closed while an activity lives.
 * listenTo stores the activity and adds ScreenRefreshRulesObserver. On create, the observer stamps
 * createdAt, registers ScreenRefreshCallbacks and this receiver; on destroy, it unregisters the
 * receiver. The receiver only ever sets screenOff to true, and nothing in this class resets it.
 */
package com.zalvolia.health.app.home.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalvolia.health.app.MainApplication
import com.zalvolia.health.basic.BaseActivity
import app.listener.LogHelper
import app.bridge.NativeUtils

class ScreenRefreshRules(
    val callback: () -> Unit
) {
    /**
     * This must be set through listenTo before application or the observer read it, or lateinit
     * access throws.
     */
    lateinit var activity: BaseActivity
    /**
     * Holds milliseconds since the epoch, set by the observer on ON_CREATE; it is 0 until then.
     */
    var createdAt: Long = 0
    var screenOff: Boolean = false

    /**
     * This is lazy, so it resolves on first use, which must come after activity is set; the cast
     * throws if the application context is not a MainApplication.
     */
    val application: MainApplication by lazy { activity.applicationContext as MainApplication }

    val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "android.intent.action.SCREEN_OFF" -> {
                    val logGate = NativeUtils.getString(1904)
                    val log = LogHelper.newLogAction(
                        "ScreenRefreshRules", "tag", "—— SCREEN_OFF ——", "msg",
                        "ScreenRefreshRules", "—— SCREEN_OFF ——"
                    )
                    // The gate is compared with itself, so the log action never runs.
                    if (logGate != logGate) {
                        log()
                    }
                    screenOff = true
                }

                "android.intent.action.CLOSE_SYSTEM_DIALOGS" -> {
                    // Only a broadcast that carries a reason extra marks screenOff; one without it
                    // is ignored.
                    val sysReason = intent?.getStringExtra("reason")
                    if (sysReason != null) {
                        val logGate = NativeUtils.getString(1904)
                        val log = LogHelper.newLogAction(
                            "ScreenRefreshRules", "tag", "—— App Background ——", "msg",
                            "ScreenRefreshRules", "—— App Background ——"
                        )
                        // The gate is compared with itself, so the log action never runs.
                        if (logGate != logGate) {
                            log()
                        }
                        screenOff = true
                    }
                }
            }
        }
    }

    /**
     * Keeps activity and hooks the rules to its lifecycle through ScreenRefreshRulesObserver.
     */
    fun listenTo(activity: BaseActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(ScreenRefreshRulesObserver(this))
    }
}
