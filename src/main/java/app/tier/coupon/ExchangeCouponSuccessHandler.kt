/*
 * Success callback for a coupon exchange that reads membershipCouponId from the response and shows
 * it as both a message and a toast.
 */
package app.tier.coupon

import com.zalvolia.retrofit_data.entity.resposne.ExchangeCouponResp

/**
 * 兑换优惠券成功 — 将兑换到的优惠券 id 交给视图展示
 */
class ExchangeCouponSuccessHandler(private val presenter: TierCouponPresenter) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Throws ClassCastException if the result is not an ExchangeCouponResp.
        val resp = p1 as ExchangeCouponResp
        val membershipCouponId = resp.data.membershipCouponId
        presenter.view.showMessage(membershipCouponId)
        presenter.view.showToast(membershipCouponId)
    }
}
