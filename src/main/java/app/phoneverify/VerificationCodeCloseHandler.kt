/*
 * Screen callbacks the presenter uses for loading, errors, the get-code state and ending the flow.
 */
package app.phoneverify

import app.network.ApiException

interface VerificationCodeCloseHandler {
    fun showErrorTips(exception: ApiException?)
    fun resetGetCode()
    fun done()
    fun close()
    fun showErrorCode()
    fun showLoading()
    fun hideLoading()
}
