package com.zalvolia.health.app.login.register

import androidx.core.os.bundleOf
import app.bridge.Y
import app.sms2.SmsValidateListener
import com.zalvolia.health.app.login.pwd.SetPwdFragment

class RegisterFlowNavigator(private val f: RegisterFragment) : SmsValidateListener {
    override fun onValidated(
        mobile: String,
        messageCode: String?,
        mobileCountry: String,
        invitationCode: String?,
    ) {
        // Each value goes under the expression its reader reads it with. The mobile value may be
        // null and is stored as null.
        val bundle = bundleOf(
            Y.a(2571) to f.isRegister,  // read by SetPwdFragment
            Y.a(3678) to f.isRegister,  // read by its LoginPresenter, as are the four below
            Y.a(3688) to mobile,
            Y.a(3662) to messageCode,
            Y.a(3650) to mobileCountry,
            Y.a(3673) to invitationCode
        )
        val fragment = SetPwdFragment()
        fragment.arguments = bundle
        fragment.showBy(f, null)
    }

}
