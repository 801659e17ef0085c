/*
 * Error callback that hides the loading indicator and then shows the error tips on the presenter's
 * view.
 */
package app.health.challenge

import app.network.ApiException

class ChallengeErrorHandler(
    private val presenter: ChallengePresenter
) : (ApiException) -> Unit {
    override fun invoke(error: ApiException) {
        presenter.view.mvpView.hideLoading()
        presenter.view.mvpView.showErrorTips(error)
    }
}
