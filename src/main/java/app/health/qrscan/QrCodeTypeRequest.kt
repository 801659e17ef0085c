package app.health.qrscan

import result.ApiResultMapper

/**
 * 说明：
 * - 展示 loading，请求二维码类型数据并绑定生命周期
 */
internal class QrCodeTypeRequest(
    private val view: QrScanView,
    private val api: QrScanApi,
    private val qrCode: String,
) : () -> Any {
    override fun invoke(): Any {
        // Loading shows first. The type query is then chained into AuthCallback and bound to the
        // view's lifecycle.
        view.showLoading()
        val call = api.queryCodeType(qrCode)
        return ApiResultMapper.bindLifecycle(
            call.flatMap(AuthCallback(api, qrCode)),
            view.getLifecycleOwner(),
        )
    }
}
