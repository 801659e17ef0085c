/*
 * Error callback for Boolean requests that hides loading and passes the ApiException on to the
 * view's showError.
 */
package app.challenge.detail

import app.common.api.ChangeListeners
import app.network.ApiException

class ReceiveSuccessHandler(
    private val presenter: ActivityDetailPresenter,
) : (ChangeListeners<Boolean>, ApiException) -> Unit {

    override fun invoke(before: ChangeListeners<Boolean>, error: ApiException) {
        presenter.view.view.unloading()
        presenter.view.view.showError(error)
    }
}
