/*
 * Runs a 60-second countdown that ticks every second. Each tick writes a resend-in-N-seconds tip
 * into the component's view model and keeps confirm disabled; finishing shows the resend text and
 * enables confirm again.
 */
package com.zalvolia.health.app.login.register

import android.content.Context
import android.os.CountDownTimer
import com.hangseng.gbawellness.R

class ResendCountDownTimer(
    private val component: RegisterComponent,
    private val context: Context
) : CountDownTimer(60000, 1000) {
    override fun onFinish() {
        component.viewModel?.tips?.value = context.getString(R.string.bind_verification_resend)
        component.viewModel?.confirmEnabled?.value = true
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59,400 ms left shows 59.
        val second = millisUntilFinished / 1000
        component.viewModel?.tips?.value = context.getString(
            R.string.bind_verification_resend_sec,
            second.toString()
        )
        component.viewModel?.confirmEnabled?.value = false
    }
}
