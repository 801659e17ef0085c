/*
 * Failure listener for QR verification that hides loading and then branches on the kind of
 * exception.
 */
package app.qrscan

import app.common.api.ChangeListeners
import app.common.api.getApiErrorMessage
import app.common.api.getErrorCode
import app.common.api.isApiException

import app.network.ApiException

class QrScanResponseHandler(val presenter: QrScanPresenter) : (ChangeListeners<Int>, ApiException) -> Unit {
    override fun invoke(listeners: ChangeListeners<Int>, ex: ApiException) {
        presenter.mvp.view.unLoading()
        // API exceptions open the error screen with the error code and a true flag in its extras,
        // and QrScanResultHandler decides what follows. If routing is null, nothing opens. Other
        // failures show a message and close the view.
        if (ex.isApiException()) {
            val resultCallback = QrScanResultHandler(presenter)
            presenter.mvp.routing?.showQrScanError(androidx.core.os.bundleOf(app.bridge.Y.a(2869) to getErrorCode(ex), app.bridge.Y.a(2038) to true), resultCallback)
        } else {
            val view = presenter.mvp.view
            view.onError(view.context.getApiErrorMessage(ex))
            presenter.mvp.view.finish()
        }
    }
}
