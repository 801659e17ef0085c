/*
 * Supplies the QR lookup observable. Each invoke shows loading, queries the code type, flat-maps
 * that response through AuthCallback into a QrScanResult stream, and binds the result to the
 * view's lifecycle owner.
 */
package app.health.qrscan

import com.zalvolia.retrofit_data.entity.resposne.QrCodeTypeResp
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import result.ApiResultMapper

/**
 * 说明：
 * - 展示 loading，请求二维码类型数据并绑定生命周期
 */
internal class QrCodeTypeRequest(
    private val view: QrScanView,
    private val api: QrScanApi,
    private val qrCode: String,
) : () -> Observable<QrScanPresenter.QrScanResult> {
    override fun invoke(): Observable<QrScanPresenter.QrScanResult> {
        // Loading shows as soon as invoke runs, not when the returned observable is subscribed.
        view.showLoading()
        val call = api.queryCodeType(qrCode)
        @Suppress("UNCHECKED_CAST")
        val typeMapper = AuthCallback(api, qrCode) as Function<QrCodeTypeResp, ObservableSource<QrScanPresenter.QrScanResult>>
        return ApiResultMapper.bindLifecycle(
            call.flatMap(typeMapper),
            view.getLifecycleOwner(),
        )
    }
}
