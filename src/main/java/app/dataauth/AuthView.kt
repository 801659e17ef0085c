/*
 * View contract for the authorization load: loading toggles, success and failure reports.
 */
package app.dataauth

import app.network.ApiException

interface AuthView {
    fun showLoading()
    fun hideLoading()
    fun receiveSuccess()
    fun onFail(exception: ApiException)
}
