package app.input.model

import android.app.Activity
import app.mvp.MvpComponent

/**
 * Submit of the verify-password form: the screen's model (VerifyPwdPresenter) has no request, so
 * a non-empty entry goes on to the change-mobile screen with the registered mobile.
 */
class MobileChangeCallback(
    private val mvp: MvpComponent<Any?, Any?, MobileChangeLauncher>,
    private val activity: Activity,
    private val registerMobile: String
) : FormModel {
    override fun submit(text: String?) {
        if (text.isNullOrEmpty()) return
        mvp.routing?.openChangeMobile(registerMobile)
    }
}
