/*
 * Error callback for the benefits request: it hides the loading indicator, then passes the
 * ApiException to the view for display.
 */
package app.tier.benefits

import app.network.ApiException

internal class BenefitsErrorHandler(
    private val presenter: BenefitsPresenter
) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        presenter.store.view.dismissLoading()
        presenter.store.view.showErrorMsg(exception)
    }
}
