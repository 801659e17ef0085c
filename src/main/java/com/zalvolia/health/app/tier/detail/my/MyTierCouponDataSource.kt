/*
 * Supplies tier coupon data by calling the app API service. A received-coupons request passes the
 * id to receiveTierReward, and the returned call is mapped through the owning fragment before it
 * goes back to the caller.
 */
package com.zalvolia.health.app.tier.detail.my

import call.ApiCall
import apiclient.ApiClientFactory
import com.zalvolia.retrofit_data.entity.resposne.ExchangeCouponResp
import com.zalvolia.retrofit_data.entity.resposne.ReceivedCouponResp
import app.tier.coupon.TierCouponModel
import result.map
import app.bridge.NativeUtils
import id.AppApiService

class MyTierCouponDataSource(private val fragment: MyTierFragment) : TierCouponModel {


    /**
     * The decoded name fills both name arguments, and the object that ApiClientFactory.create
     * returns acts as the property delegate for apiService.
     */
    private val apiService by NativeUtils.decode(5837).let { name ->
        ApiClientFactory.create(
            name,
            "name",
            name,
            AppApiService::class.java,
            null,
            4
        )
    }

    override fun exchangeCoupon(
        milestoneId: String,
        couponId: String
    ): ApiCall<ExchangeCouponResp> {
        TODO("Not yet implemented")
    }

    override fun fetchReceivedCoupons(id: String): ApiCall<ReceivedCouponResp> =
        apiService.receiveTierReward(id).map(fragment)

}
