/*
 * Error listener for QR verification: it hides loading, hands the numeric code back as the view's
 * result code, and closes the view.
 */
package app.qrscan

import app.common.api.ChangeListeners

class QrScanErrorHandler(val presenter: QrScanPresenter) : (ChangeListeners<Int>, Number) -> Unit {

    override fun invoke(listeners: ChangeListeners<Int>, errorCode: Number) {
        presenter.mvp.view.unLoading()
        presenter.mvp.view.setResultCode(errorCode.toInt())
        presenter.mvp.view.finish()
    }

}
