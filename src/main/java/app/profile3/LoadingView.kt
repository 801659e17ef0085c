/*
 * Screen callbacks for loading state, dialog dismissal and a possibly null ApiException.
 */
package app.profile3

import app.network.ApiException

interface LoadingView {
    fun showLoading()
    fun hideLoading()
    fun dismissDialog()
    fun showErrorTips(error: ApiException?)
}
