/*
 * Failure callback for a tier info request: it hides the loading indicator, then shows the error
 * on the presenter's view.
 */
package app.tier

import app.network.ApiException

class TierInfoFailure(
    val presenter: TierPresenter
) : (ApiException) -> Unit {
    override fun invoke(error: ApiException) {
        presenter.binding.view.hideLoading()
        presenter.binding.view.showError(error)
    }
}
