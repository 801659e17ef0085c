/*
 * Fetches the coupon list of a given status from the app service for MyCouponFragment. Each call
 * is passed through map with that fragment.
 */
package com.zalvolia.health.app.tier.coupon.list

import apiclient.ApiClientFactory
import app.coupon.CouponListApi
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.MyCouponListResp
import id.AppApiService
import result.map

/**
 * Coupon list of one status, bound to the fragment's lifecycle.
 */
class MyCouponRepository(private val fragment: MyCouponFragment) : CouponListApi {

    private val apiService by ApiClientFactory.create("api2", "name", "api2", AppApiService::class.java, null, 4)

    /**
     * couponStatus goes to the service unchanged. The fragment given to map is the one passed at
     * construction.
     */
    override fun fetchCouponList(couponStatus: Int): ApiCall<MyCouponListResp> =
        apiService.getTierCouponList(couponStatus).map(fragment)
}
