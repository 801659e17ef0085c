/*
 * Error callback for Boolean requests that hides loading and shows the join-failed state, leaving
 * the ApiException unused.
 */
package app.challenge.detail

import app.common.api.ChangeListeners
import app.network.ApiException

class ReceiveFailureHandler(
    private val presenter: ActivityDetailPresenter,
) : (ChangeListeners<Boolean>, ApiException) -> Unit {

    override fun invoke(before: ChangeListeners<Boolean>, error: ApiException) {
        presenter.view.view.unloading()
        presenter.view.view.showJoinFailed()
    }
}
