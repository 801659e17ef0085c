/*
 * Dispatches a QrScanResult by status: 0 and 3 both open the error page with code 0, 1 shows
 * eAppointmentIntegral, and 2 opens the success page.
 */
package app.health.qrscan

/**
 * 说明：
 * - 收到扫码结果后隐藏 loading，并根据 status 分发处理
 */
internal class QrScanResultHandler(
    private val view: QrScanView,
    private val presenter: QrScanPresenter,
    private val router: QrScanRouter?,
) : (QrScanPresenter.QrScanResult) -> Unit {
    override fun invoke(result: QrScanPresenter.QrScanResult) {
        view.hideLoading()
        when (result.status) {
            0 -> {
                presenter.handleCodeError(0)
            }

            1 -> {
                view.showIntegral(result.eAppointmentIntegral)
            }

            2 -> {
                // A null bankResult does nothing. With a null router the page is skipped but the
                // view still closes. Other statuses only hide loading.
                result.bankResult?.let {
                    router?.openSuccessPage(androidx.core.os.bundleOf(app.bridge.Y.a(515) to it))
                    view.close()
                }
            }

            3 -> {
                presenter.handleCodeError(0)
            }
        }
    }
}
