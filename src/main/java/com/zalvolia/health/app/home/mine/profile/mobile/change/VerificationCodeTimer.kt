/*
 * A 60-second countdown that ticks once a second and updates the component's view model. While it
 * runs, it shows the seconds left and turns confirm off; when it ends, it shows the resend prompt
 * and turns confirm back on. Nothing happens until a caller starts it.
 */
package com.zalvolia.health.app.home.mine.profile.mobile.change

import android.content.Context
import android.os.CountDownTimer
import com.hangseng.gbawellness.R

internal class VerificationCodeTimer(private val component: ChangeMobileComponent, private val context: Context):CountDownTimer(60000,1000) {
    override fun onFinish() {
        component.viewModel.tips.value = context.getString(R.string.bind_verification_resend)
        component.viewModel.confirmEnabled.value = true
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the remainder, so 42,500 ms left is shown as 42.
        val secondsLeft = millisUntilFinished / 1000
        component.viewModel.tips.value = context.getString(R.string.bind_verification_resend_sec, "$secondsLeft")
        component.viewModel.confirmEnabled.value = false
    }

}
