/*
 * Function object that passes an ApiException to the presenter's view for display.
 */
package app.tier.click

import app.network.ApiException

class ShowErrorCallback(private val presenter: TierStrategyPresenter) : (ApiException) -> Unit {

    override fun invoke(error: ApiException) {
        presenter.view.showError(error)
    }

}
