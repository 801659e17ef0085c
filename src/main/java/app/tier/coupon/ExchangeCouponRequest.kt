/*
 * Builds the exchange-coupon call from the presenter's model and maps it through ApiResultMapper,
 * tied to the view's lifecycle owner.
 */
package app.tier.coupon

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.ExchangeCouponResp
import result.ApiResultMapper

/**
 * 兑换优惠券请求
 */
class ExchangeCouponRequest(private val presenter: TierCouponPresenter, private val couponId: String, private val milestoneId: String) : () -> ApiCall<ExchangeCouponResp> {
    override fun invoke(): ApiCall<ExchangeCouponResp> {
        return ApiResultMapper.map(presenter.model.exchangeCoupon(couponId, milestoneId), presenter.view.getLifecycleOwner())
    }
}
