/*
 * Error callback that forwards the ApiException to the MVP view's error display.
 */
package video.corner.detail

import app.network.ApiException

class ErrorHandler(val presenter: PresenterHost) : (ApiException) -> Unit {

    override fun invoke(error: ApiException) {
        presenter.host.view.showErrorMsg(error)
    }
}
