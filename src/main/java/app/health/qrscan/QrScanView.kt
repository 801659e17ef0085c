package app.health.qrscan

import androidx.lifecycle.LifecycleOwner
import app.network.ApiException

/**
 * 二维码页面的视图接口
 *
 * @className: QrScanView
 */
interface QrScanView {
    /**
     * 关闭页面
     */
    fun close()

    /**
     * 显示 获得 积分
     */
    fun showIntegral(integral: Int)

    /**
     * 返回生命周期所有者
     */
    fun getLifecycleOwner(): LifecycleOwner

    /**
     * 隐藏 loading
     */
    fun hideLoading()

    /**
     * 显示网络错误
     */
    fun showError(apiException: ApiException)

    /**
     * 显示 loading
     */
    fun showLoading()
}
