/*
 * Contract for fetching the coupon list filtered by a numeric coupon status.
 */
package app.coupon

import com.zalvolia.retrofit_data.entity.resposne.MyCouponListResp
import call.ApiCall

interface CouponListApi {

    fun fetchCouponList(couponStatus: Int): ApiCall<MyCouponListResp>
}
