package app.health.qrscan

import android.content.Intent
import annotations.ResultCallback
import annotations.ClassBinding
import annotations.ClassRoute
import annotations.ModeKey
import annotations.ResultKey
import com.zalvolia.health.app.home.fin.qrscan.QrScanErrorActivity
import com.zalvolia.health.app.home.fin.qrscan.success.QrScanSuccessActivity
import com.zalvolia.retrofit_data.entity.resposne.QrResultBannerEntity

/**
 * 二维码页面路由跳转接口
 *
 * @className: QrScanRouter
 */
interface QrScanRouter {
    /**
     * 跳转错误页
     */
    @ClassRoute(clazz = QrScanErrorActivity::class)
    fun openErrorPage(
        @ModeKey(key = "error")
        errorCode: Int,
        @ResultCallback callback: (resultCode: Int, data: Intent?) -> Unit,
    )

    /**
     * 跳转结果页
     */
    @ClassBinding(clazz = QrScanSuccessActivity::class)
    fun openSuccessPage(
        @ResultKey(key = "result")
        result: QrResultBannerEntity,
    )
}
