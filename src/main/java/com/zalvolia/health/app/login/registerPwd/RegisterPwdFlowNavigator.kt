/*
 * Turns RegisterCallback events into navigation. Close and password reset both go back, a received
 * integral opens the success page with that value, and finish either ends the activity or
 * dismisses, then posts a message to the application.
 */
package com.zalvolia.health.app.login.registerPwd

import android.os.Message
import app.account.RegisterCallback
import app.home.presenter.HomePresenter
import com.zalvolia.health.app.MainApplication

class RegisterPwdFlowNavigator(private val f: RegisterAndPwdFragment) : RegisterCallback {
    override fun onClose() {
        f.onBackPressed()
    }

    override fun onIntegralReceived(integral: String) {
        f.activityRoute.openSuccessPage(androidx.core.os.bundleOf(app.bridge.Y.a(6200) to integral))
    }

    override fun onFinish() {
        // When HomePresenter.termsShown is set, the whole activity finishes; otherwise only the
        // fragment's work, if any, dismisses all.
        if (HomePresenter.termsShown) {
            f.requireActivity().finish()
        } else {
            f.work?.dismissAll()
        }
        (f.context?.applicationContext as? MainApplication)?.postMessage(Message.obtain().apply {
            what = 19
        })

    }

    override fun onPasswordReset() {
        f.onBackPressed()
    }
}
