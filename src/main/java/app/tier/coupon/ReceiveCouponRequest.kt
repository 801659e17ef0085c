/*
 * Shows loading, then returns the receive-coupon call for the item's id; the matching success and
 * error handlers hide the loading again.
 */
package app.tier.coupon

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.ReceivedCouponResp
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem

/**
 * 领取优惠券请求：显示加载后请求领取优惠券
 */
class ReceiveCouponRequest(private val holder: TierCouponUseCases, private val item: TierMilestoneItem) : () -> ApiCall<ReceivedCouponResp> {
    override fun invoke(): ApiCall<ReceivedCouponResp> {
        // Loading is shown while the call is built, before any result arrives.
        holder.useCases.view.showLoading()
        return holder.useCases.model.fetchReceivedCoupons(item.id)
    }
}
