/*
 * A 60-second countdown that ticks every second and forwards each tick, then the expiry, to the
 * activity's view model.
 */
package com.zalvolia.health.app.home.mine.settings.account.wx

import android.os.CountDownTimer

internal class WxCountDownTimer(
    private val activity: WxBindActivity,
) : CountDownTimer(60000, 1000) {
    override fun onFinish() {
        activity.viewModel.onResendClick(activity)
    }

    /**
     * The value is the milliseconds left, not seconds; for example, about 60000 on the first tick.
     */
    override fun onTick(seconds: Long) {
        activity.viewModel.onCountdownTick(activity, seconds)
    }

}
