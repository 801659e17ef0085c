/*
 * Screen operations SmsPresenter uses for loading, error display and resetting the get-code
 * control.
 */
package app.sms

import app.network.ApiException

interface SmsView {

    fun hideAllError()
    fun hideLoading()
    fun showLoading()
    fun showMobileFormatErr()

    fun resetGetCode()

    fun showMobileErrorTips(e: ApiException)
}
