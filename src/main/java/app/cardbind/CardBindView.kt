/*
 * Screen callbacks that the card-binding presenter and its handlers invoke, usually right after
 * hiding loading.
 */
package app.cardbind

import app.network.ApiException

internal interface CardBindView : LoadingView {
    fun onVerifySuccess()
    fun showError(e: ApiException)
    fun showVerifyError(e: ApiException)
    fun showKeyError(e: ApiException)
    fun onBindSuccess()
    fun showBindError(e: ApiException)
    fun showCardNotFound()
}
