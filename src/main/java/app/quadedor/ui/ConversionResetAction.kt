/*
 * Finally handler for the redeem request: it rechecks the range, hides loading, clears the input
 * and enables the button again.
 */
package app.quadedor.ui

class ConversionResetAction(private val presenter: ConversionPresenter) : () -> Unit {

  override fun invoke() {
    presenter.isInRange()
    presenter.view.hideLoading()
    presenter.view.clearInput()
    presenter.view.setButtonEnabled(true)
  }
}
