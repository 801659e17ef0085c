/*
 * Failure handler that hides loading and sends the ApiException to showVerifyError on the
 * presenter's view; it ignores the listener argument.
 */
package app.cardbind

import app.common.api.ChangeListeners
import app.network.ApiException

internal class VerifyFailHandler(private val presenter: CardBindPresenter) : (ChangeListeners<*>, ApiException) -> Unit {
    override fun invoke(_unused: ChangeListeners<*>, e: ApiException) {
        with(presenter) { view.hideLoading(); view.showVerifyError(e) }
    }
}
