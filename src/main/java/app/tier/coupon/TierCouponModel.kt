package app.tier.coupon

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.ExchangeCouponResp
import com.zalvolia.retrofit_data.entity.resposne.ReceivedCouponResp

/**
 * 兑换与领取优惠券的 Model 接口。
 */
interface TierCouponModel {

    /** 领取优惠券 */
    fun fetchReceivedCoupons(id: String): ApiCall<ReceivedCouponResp>

    /** 兑换优惠券 */
    fun exchangeCoupon(id: String, milestoneId: String): ApiCall<ExchangeCouponResp>
}
