/*
 * View contract for the milestone coupon flow, which the description loader and the receive-coupon
 * callbacks call.
 */
package app.tier.coupon

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.ReceivedCouponData
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem

/**
 * Milestone View 接口
 */
interface TierMilestoneView {
    fun showCouponDesc(item: TierMilestoneItem)
    fun showLoading()
    fun hideLoading()
    fun showErrorTips(e: ApiException)
    /**
     * position is the index that was given to ReceiveCouponSuccessHandler.
     */
    fun couponReceived(item: TierMilestoneItem, data: ReceivedCouponData, position: Int)
}
