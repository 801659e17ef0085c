/*
 * As an error callback for Boolean requests, hides the presenter's loading and shows the
 * join-failed state without displaying the ApiException.
 */
package app.challenge.detail

import app.common.api.ChangeListeners
import app.network.ApiException

class ActivityFailureHandler(
    private val presenter: ActivityDetailPresenter,
) : (ChangeListeners<Boolean>, ApiException) -> Unit {

    override fun invoke(before: ChangeListeners<Boolean>, error: ApiException) {
        presenter.view.view.unloading()
        presenter.view.view.showJoinFailed()
    }
}
