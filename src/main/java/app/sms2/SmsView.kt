/*
 * Screen callbacks for SMS sending and validation: loading, errors and code reset.
 */
package app.sms2

import app.network.ApiException

interface SmsView {
    fun showMobileErrorTips(error: ApiException)
    fun showErrorTips(error: ApiException)
    fun showLoading()
    fun hideLoading()
    fun resetGetCode()
}
