/*
 * View contract that the exchange presenter and its callbacks drive, covering loading, toasts,
 * errors, the retry dialog, finishing the page, and the lifecycle owner.
 */
package app.tier.coupon

import app.network.ApiException
import androidx.lifecycle.LifecycleOwner

/**
 * 兑换优惠券视图接口
 */
interface TierCouponView {
    fun showLoading()
    fun hideLoading()
    fun showRetryDialog(e: ApiException, retry: () -> Unit)
    fun showToast(message: String?)
    fun showErrorTips(e: ApiException)
    fun finish()
    fun showMessage(message: String)
    fun showTokenError(e: ApiException)
    fun getLifecycleOwner(): LifecycleOwner
}
