/*
 * Failure callback for receiving a coupon that hides the loading ReceiveCouponRequest showed, then
 * shows error tips.
 */
package app.tier.coupon

import app.network.ApiException

/**
 * 领取优惠券错误处理 — 隐藏加载并展示错误
 */
class ReceiveCouponErrorHandler(private val holder: TierCouponUseCases) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val e = p1 as ApiException
        holder.useCases.view.hideLoading()
        holder.useCases.view.showErrorTips(e)
    }
}
