/*
 * Error callback that clears the loading indicator first and then reports the ApiException through
 * the presenter's view.
 */
package app.health.consent

import app.network.ApiException

class ConsentErrorHandler(val presenter: ConsentPresenter) : (ApiException) -> Unit {
    override fun invoke(error: ApiException) {
        presenter.view.hideLoading()
        presenter.view.showError(error)
    }
}
