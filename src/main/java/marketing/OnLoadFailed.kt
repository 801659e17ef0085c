/*
 * A failure callback that first hides the loading indicator and then shows the ApiException on the
 * view.
 */
package marketing

import app.network.ApiException

class OnLoadFailed(val presenter: MarketingPresenter) : (ApiException) -> Unit {
    override fun invoke(ex: ApiException) {
        presenter.view.hideLoading()
        presenter.view.showResult(ex)
    }
}
