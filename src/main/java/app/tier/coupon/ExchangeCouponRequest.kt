package app.tier.coupon

import result.ApiResultMapper

/**
 * 兑换优惠券请求
 */
class ExchangeCouponRequest(private val presenter: TierCouponPresenter, private val couponId: String, private val milestoneId: String) : () -> Any {
    override fun invoke(): Any {
        // Model and view are read from the presenter at call time.
        return ApiResultMapper.map(presenter.model.exchangeCoupon(couponId, milestoneId), presenter.view.getLifecycleOwner())
    }
}
