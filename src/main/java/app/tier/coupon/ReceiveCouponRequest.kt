package app.tier.coupon

import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem

/**
 * 领取优惠券请求：显示加载后请求领取优惠券
 */
class ReceiveCouponRequest(private val holder: TierCouponUseCases, private val item: TierMilestoneItem) : () -> Any {
    override fun invoke(): Any {
        // Loading is shown before the call is built; the result handlers hide it.
        holder.useCases.view.showLoading()
        return holder.useCases.model.fetchReceivedCoupons(item.id)
    }
}
