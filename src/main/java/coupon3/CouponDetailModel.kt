/*
 * Declares the single call the coupon detail presenter uses to fetch its data.
 */
package coupon3

import com.zalvolia.retrofit_data.entity.resposne.CouponDetailResp

import call.ApiCall

interface CouponDetailModel {
    fun fetchCouponDetail():ApiCall<CouponDetailResp>
}
