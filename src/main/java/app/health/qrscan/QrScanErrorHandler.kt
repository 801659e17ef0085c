/*
 * Failure handler for QR requests that turns a ServerErrorException cause into a handleCodeError
 * call carrying its code.
 */
package app.health.qrscan

import app.network.ApiException
import app.network.ServerErrorException

/**
 * 说明：
 * - 失败时隐藏 loading；服务端错误跳转错误页，其它异常交给视图展示
 */
internal class QrScanErrorHandler(
    private val view: QrScanView,
    private val presenter: QrScanPresenter,
) : (ApiException) -> Unit {
    override fun invoke(apiException: ApiException) {
        view.hideLoading()
        if (apiException.cause is ServerErrorException) {
            presenter.handleCodeError(
                (apiException.cause as? ServerErrorException)?.code ?: -999,
            )
        } else {
            view.showError(apiException)
        }
    }
}
