/*
 * Reports a failed login from WXLoginView through the binding fragment's mobile error tips; a null
 * exception is ignored and nothing is shown.
 */
package com.zalvolia.health.app.login.mobileBinding

import com.zalvolia.health.app.login.wx.vipper.WXLoginView
import app.network.ApiException

class MobileWxLoginView(private val fragment: MobileBindingFragment): WXLoginView(fragment){
    override fun onFail(e: ApiException?) {
        e?.let { fragment.showMobileErrorTips(it) }
    }
}
