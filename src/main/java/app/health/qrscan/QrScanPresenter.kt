/*
 * Opens the error page for a code and closes the scan screen when that page returns RESULT_OK with
 * a true flag extra. QrScanResult carries the status, integral and banner that the result handler
 * dispatches on.
 */
package app.health.qrscan

import android.app.Activity
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.QrResultBannerEntity
import app.bridge.Y

class QrScanPresenter(
    val mvp: MvpComponent<QrScanView, QrScanApi, QrScanRouter>,
) {
    fun handleCodeError(code: Int) {
        val view = mvp.view
        val router = mvp.router
        router?.openErrorPage(
            androidx.core.os.bundleOf(Y.a(2869) to code),
        ) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                // A null data intent or a missing flag (default false) leaves the scan screen
                // open.
                data?.let {
                    val closeQrScan = it.getBooleanExtra(Y.a(3981), false)
                    if (closeQrScan) {
                        view.close()
                    }
                }
            }
        }
    }

    /**
     * 二维码结果
     */
    data class QrScanResult(
        val status: Int,
        val eAppointmentIntegral: Int,
        val bankResult: QrResultBannerEntity?,
    ) : BaseResp()
}
