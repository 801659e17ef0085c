/*
 * Success callback that hides loading, marks the item as received, and passes the item, the
 * response data and the list position to the view.
 */
package app.tier.coupon

import com.zalvolia.retrofit_data.entity.resposne.ReceivedCouponResp
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem

/**
 * 领取优惠券成功 — 隐藏加载、标记已领取并回调
 */
class ReceiveCouponSuccessHandler(private val holder: TierCouponUseCases, private val item: TierMilestoneItem, private val position: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val resp = p1 as ReceivedCouponResp
        holder.useCases.view.hideLoading()
        // This is set before couponReceived, so the view already sees the item as received.
        item.received = 1
        holder.useCases.view.couponReceived(item, resp.data, position)
    }
}
