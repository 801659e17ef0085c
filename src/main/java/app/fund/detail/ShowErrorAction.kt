/*
 * Error callback that forwards the ApiException to the view's showError.
 */
package app.fund.detail

import app.network.ApiException

class ShowErrorAction(private val presenter: FundDetailPresenter) : (ApiException) -> Unit {
  override fun invoke(ex: ApiException) {
      presenter.view.showError(ex)
  }
}
