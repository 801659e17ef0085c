package marketing

import app.network.ApiException

/**
 * An error callback that shows the ApiException on the view, leaving loading untouched, unlike
 * OnLoadFailed.
 */
class ApplyResult(val presenter: MarketingPresenter) : (ApiException) -> Unit {
    override fun invoke(ex: ApiException) {
        presenter.view.showResult(ex)
    }
}
