/*
 * The screen contract driven by the token-login actions: a loading indicator, the terms display
 * and the error display.
 */
package app.tokenlogin

import app.network.ApiException

interface TokenLoginView {

    fun showTAndC(url: String?)

    fun showLoading()

    fun hideLoading()

    fun showError(exception: ApiException?)
}
