/*
 * Callbacks the phone-binding presenter uses to drive the screen: loading state, separate error
 * displays for each request, input rejection, code reset and bind success.
 */
package app.account.phonebind

import app.network.ApiException

interface PhoneBindView {
    fun onBindSuccess()
    fun showLoading()
    fun hideLoading()
    fun showSendCodeError(e: ApiException?)
    fun showBindError(e: ApiException?)
    fun showInvalidInput()
    fun resetGetCode()
}
