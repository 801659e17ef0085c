/*
 * Does the same as HideLoadingAction; it is used as the submit request's finally step.
 */
package app.fund.detail

class HideLoadingOnCompleteAction(private val presenter: FundDetailPresenter) : () -> Unit {
  override fun invoke() {
      presenter.view.hideLoading()
  }
}
