package app.health.consent

import androidx.lifecycle.LifecycleOwner
import app.network.ApiException

/**
 * Lets the handlers update the screen without depending on a concrete screen class.
 */
interface ConsentView {
    /**
     * 显示加载状态
     */
    fun showLoading()

    /**
     * 隐藏加载状态
     */
    fun hideLoading()

    /**
     * 显示错误信息
     * @param e API异常
     */
    fun showError(e: ApiException)

    /**
     * 设置同意状态
     * @param consented 是否已同意
     */
    fun setConsentStatus(consented: Boolean)

    /**
     * 获取生命周期所有者
     * @return 生命周期所有者
     */
    fun getLifecycleOwner(): LifecycleOwner
}
