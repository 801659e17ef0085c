/*
 * Failure handler for the redeem request: it refreshes the view, then either reports a server
 * error code or shows the API error and reloads the conversion data.
 */
package app.quadedor.ui

import app.network.ApiException
import app.network.ServerErrorException

class ConversionErrorAction(private val presenter: ConversionPresenter) : (ApiException) -> Unit {

  override fun invoke(t: ApiException) {
    presenter.view.refreshState()
    if (t.cause is ServerErrorException) {
      // The -999 fallback is reached only if the cast or the code yields null; the flag tells
      // whether the code is in errorCodes.
      val code = (t.cause as? ServerErrorException)?.code ?: -999
      presenter.view.showError(code, presenter.errorCodes.contains(code))
    } else {
      presenter.view.showApiError(t)
      presenter.requestConversion()
    }
  }
}
