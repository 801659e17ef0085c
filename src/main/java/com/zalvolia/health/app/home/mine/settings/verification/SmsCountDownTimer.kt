/*
 * A sixty-second countdown that ticks once per second. It passes each tick's remaining
 * milliseconds to the fragment's view model and calls onResendClick when it ends.
 */
package com.zalvolia.health.app.home.mine.settings.verification

import android.os.CountDownTimer

class SmsCountDownTimer(private val fragment: VerifyMobileDialogFragment) :
    CountDownTimer(60 * 1000L, 1000L) {
    override fun onFinish() {
        // requireContext throws if the timer fires after the fragment has detached.
        fragment.viewModel.onResendClick(fragment.requireContext())
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.viewModel.onCountdownTick(fragment.requireContext(), millisUntilFinished)
    }
}
