/*
 * UI operations the registration presenter drives: per-field error states, loading visibility,
 * error tips from an ApiException, resetting the get-code control, and login success for normal
 * and SSO registration.
 */
package app.account

import app.network.ApiException

import com.zalvolia.retrofit_data.entity.resposne.RegisterByDaascResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterData

interface RegisterView {
    fun twoPwdMatchErr()
    fun showMobileFormatErr()
    fun hideMobileErr()
    fun hideLoading()
    fun showLoading()
    fun firstPwdFormatErr()
    fun secondPwdFormatErr()
    fun showMobileErrorTips(error: ApiException)
    fun resetGetCode()
    fun showErrorTips(error: ApiException)
    fun onLoginSuccess(data: RegisterData)
    fun onLoginSuccessSSO(resp: RegisterByDaascResp)
}
