/*
 * Callback that hides the loading indicator on the presenter's view.
 */
package app.fund.detail

class HideLoadingAction(private val presenter: FundDetailPresenter) : () -> Unit {
  override fun invoke() {
      presenter.view.hideLoading()
  }
}
