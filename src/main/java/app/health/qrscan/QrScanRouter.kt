package app.health.qrscan

import android.content.Intent
import android.os.Bundle
import annotations.ResultCallback
import annotations.ClassBinding
import annotations.ClassRoute
import annotations.ExtrasMarker
import com.zalvolia.health.app.home.fin.qrscan.QrScanErrorActivity
import com.zalvolia.health.app.home.fin.qrscan.success.QrScanSuccessActivity

/**
 * 二维码页面路由跳转接口
 *
 * @className: QrScanRouter
 */
interface QrScanRouter {
    /**
     * 跳转错误页 (the error code in the extras under the key the page reads it with)
     */
    @ClassRoute(clazz = QrScanErrorActivity::class)
    fun openErrorPage(
        @ExtrasMarker
        extras: Bundle,
        @ResultCallback callback: (resultCode: Int, data: Intent?) -> Unit,
    )

    /**
     * 跳转结果页 (the banner in the extras under the key the page reads it with)
     */
    @ClassBinding(clazz = QrScanSuccessActivity::class)
    fun openSuccessPage(
        @ExtrasMarker
        extras: Bundle,
    )
}
