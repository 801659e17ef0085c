/*
 * Screen callbacks; EmailPresenter drives the loading, sent and error ones.
 */
package app.email

import app.network.ApiException

interface EmailView {
    fun updateEmail(email: String)

    fun onEmailSent(email: String)

    fun dismissLoading()

    fun refresh()

    fun showErrorMsg(apiException: ApiException)

    fun showLoading()
}
