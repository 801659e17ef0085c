/*
 * Runs the binding screen's 60-second resend countdown, ticking once a second. Each tick shows the
 * remaining seconds and keeps resend disabled. The finish restores the plain resend label and
 * enables it.
 */
package com.zalvolia.health.app.login.mobileBinding

import android.os.CountDownTimer
import com.hangseng.gbawellness.R

class VerificationCountDownTimer(private val fragment: MobileBindingFragment):CountDownTimer(60000,1000){
    override fun onFinish() {
        fragment.viewModel.resendText.setValue(fragment.requireContext().getString(R.string.bind_verification_resend))
        fragment.viewModel.resendEnabled.setValue(true)
    }
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the remainder, so 59,400 ms left shows as 59.
        val sec = millisUntilFinished / 1000
        fragment.viewModel.resendText.setValue(fragment.requireContext().getString(R.string.bind_verification_resend_sec,sec.toString()))
        fragment.viewModel.resendEnabled.setValue(false)
    }
}
