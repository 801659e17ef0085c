/*
 * Handles a data source chosen on SwitchDataSourceActivity. For type 5 it first shows a prompt
 * offering the auto-start guide; both of the prompt's buttons dismiss it with state loss allowed.
 * Then, for every type, it runs HealthAppLauncher with mode 2 on the UI thread, marks the activity
 * as syncing, and connects through MelriLixSaveWithRetry, whose callback resets isSyncing to
 * false.
 */
package com.zalvolia.health.app.melriLix.ui.switchDataSource

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import com.hangseng.gbawellness.R
import app.lanlefen.MelriLixAppInfo
import app.health.data.HealthDataSource
import app.health.kit.MelriLixSaveWithRetry
import app.melrilix.launch.HealthAppLauncher
import app.dialog.listeners.PromptDialogBuilder

class ShowSensorGuideLambda(
    private val activity: SwitchDataSourceActivity
) : Function1<MelriLixAppInfo, Unit> {
    override fun invoke(request: MelriLixAppInfo) {
            // Sensor source: offer the guide for letting the sensor start automatically
            if (request.melriLixType == 5) {
                PromptDialogBuilder().apply {
                    setTitle(activity.getString(R.string.switch_to_step_sensor))
                    setContent(activity.getString(R.string.switch_to_sensor_tips))
                    setConfirmButton(activity.getString(R.string.sensor_auto_start_guide)) {
                        activity.navigator.openAutoStartGuide()
                        it.dismissAllowingStateLoss()
                    }
                    val cancel = activity.getString(R.string.cancel)
                    val underlinedCancel = SpannableStringBuilder(cancel)
                    // The underline covers the whole cancel label, from index 0 to its length.
                    underlinedCancel.setSpan(UnderlineSpan(), 0, cancel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setCancelButton(underlinedCancel) { it.dismissAllowingStateLoss() }
                    setCancelable2(false)
                }.show(activity.supportFragmentManager)
            }
            // Runs after the prompt is shown and for every source type, not only type 5.
            activity.runOnUiThread(HealthAppLauncher(activity, request, 2))
            activity.isSyncing = true
            // isSyncing is set to true just before connecting; the save callback below is the
            // place that sets it back.
            activity.connectMelriLix(false, MelriLixSaveWithRetry(activity) { _: HealthDataSource? ->
                if (activity.isSyncing == null) {
                    activity.sendSyncMessage()
                }
                activity.isSyncing = false
            })
    }
}
