package com.zalvolia.health.app.login.register

import androidx.core.os.bundleOf
import app.sms2.SmsValidateListener
import com.zalvolia.health.app.login.pwd.SetPwdFragment

class RegisterFlowNavigator(private val f: RegisterFragment) : SmsValidateListener {
    override fun onValidated(
        mobile: String,
        messageCode: String?,
        mobileCountry: String,
        invitationCode: String?,
    ) {
        // Renaming a key changes what SetPwdFragment finds under it. The mobile value may be null
        // and is stored as null.
        val bundle = bundleOf(
            "fromRegister" to f.isRegister,
            "registerMobile" to mobile,
            "verificationCode" to messageCode,
            "areaCode" to mobileCountry,
            "invitationCode" to invitationCode
        )
        val fragment = SetPwdFragment()
        fragment.arguments = bundle
        fragment.showBy(f, null)
    }

}
