/*
 * Turns a confirmed phone number and code into a login request that carries tokens from the
 * fragment's arguments, and maps close to a back press.
 */
package com.zalvolia.health.app.login.mobileBinding

import com.zalvolia.retrofit_data.entity.request.WXLoginReq
import app.sms.SmsNavigator
import app.bridge.Y

class WxBindingCallback(private val fragment:MobileBindingFragment): SmsNavigator {
    override fun navigateToVerify(phone: String, areaCode: String, authCode: String) {
        fragment.viewModel.clearErrors()
        val access_token = fragment.arguments?.getString(Y.a(1162)) ?: ""  // the key MobileBindingNavigator writes
        val refresh_token = fragment.arguments?.getString("refresh_token") ?: ""
        val openid = fragment.arguments?.getString("openid") ?: ""
        // A missing argument becomes an empty string, so the request is always built and sent. The
        // phone, area code and auth code come straight from the caller.
        val wxLoginReq = WXLoginReq(access_token, refresh_token, openid, phone, areaCode, authCode)
        fragment.wxLoginPresenter.login(wxLoginReq)
    }
    override fun close(){
        fragment.onBackPressed()
    }
}
