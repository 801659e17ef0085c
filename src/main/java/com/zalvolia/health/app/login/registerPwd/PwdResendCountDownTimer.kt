/*
 * Runs a 60-second, one-second-tick countdown for the password screen. Each tick writes the
 * remaining seconds into resendText and keeps resend disabled, and onFinish restores the resend
 * text and enables it.
 */
package com.zalvolia.health.app.login.registerPwd

import android.os.CountDownTimer
import com.hangseng.gbawellness.R

class PwdResendCountDownTimer(private val f: RegisterAndPwdFragment) :
    CountDownTimer(60000, 1000) {
    override fun onFinish() {
        f.viewModel.resendText.value =
            f.requireContext().getString(R.string.bind_verification_resend)
        f.viewModel.resendEnabled.value = true
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds come from integer division, so 1,999 ms left shows 1.
        val second = millisUntilFinished / 1000
        f.viewModel.resendText.value = f.requireContext().getString(
            R.string.bind_verification_resend_sec,
            second.toString()
        )
        f.viewModel.resendEnabled.value = false
    }
}
