package app.cardbind

import app.health.qrscan.QrScanPresenter
import com.zalvolia.retrofit_data.entity.resposne.QrScanResultResp
import io.reactivex.functions.Function

/**
 * Maps the bank QR scan response to a scan result: status 2 with the response's banner on success,
 * status 0 otherwise. Code and message are copied in both cases.
 */
object ErrorLogger : Function<QrScanResultResp, QrScanPresenter.QrScanResult> {
    override fun apply(resp: QrScanResultResp): QrScanPresenter.QrScanResult {
        val result = if (resp.isSuccess) {
            QrScanPresenter.QrScanResult(2, 0, resp.data.bannerEntity)
        } else {
            QrScanPresenter.QrScanResult(0, 0, null)
        }
        result.code = resp.code
        result.message = resp.message
        return result
    }
}
