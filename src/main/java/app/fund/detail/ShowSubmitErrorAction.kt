/*
 * Does the same as ShowErrorAction; it is wired as the submit request's failure handler.
 */
package app.fund.detail

import app.network.ApiException

class ShowSubmitErrorAction(private val presenter: FundDetailPresenter) : (ApiException) -> Unit {
  override fun invoke(ex: ApiException) {
      presenter.view.showError(ex)
  }
}
