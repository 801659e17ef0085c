/*
 * Loads coupon detail data for CouponDetailActivity. It reads the activity's intent extras and
 * fields to choose one of four AppApiService calls, each of which returns an Observable of
 * CouponDetailResp.
 */
package com.zalvolia.health.app.tier.coupon.detail

import android.text.TextUtils
import com.zalvolia.retrofit_data.entity.resposne.CouponDetailResp
import coupon3.CouponDetailModel
import apiclient.ApiClientFactory
import app.bridge.Y
import result.ApiResultMapper
import id.AppApiService
import io.reactivex.Observable

class CouponDetailRepository(
    private val activity: CouponDetailActivity
) : CouponDetailModel {

    private val api: Lazy<AppApiService> = Y.a(1505).let { name ->
        ApiClientFactory.lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }

    /**
     * Source order: preview with a milestoneItem, then a non-empty milestone_id extra, then
     * the received coupon's id, then activity.id. Only the last two are wrapped by ApiResultMapper here.
     */
    override fun fetchCouponDetail(): Observable<CouponDetailResp> {
        // Both the preview flag and a non-null milestoneItem are needed; a null couponId is sent
        // as "".
        return if (activity.intent.getBooleanExtra("preview", false)
            && activity.milestoneItem != null
        ) {
            getApi().getTierCouponDetailByStatus(activity.milestoneItem?.couponId ?: "")
        } else if (!TextUtils.isEmpty(activity.intent.getStringExtra("milestone_id") ?: "")) {
            getApi().getMilestoneCouponDetailByStatus(activity.intent.getStringExtra("milestone_id") ?: "")
        } else {
            ApiResultMapper.toApiCall(getApi().let {
                // The extra keyed by Y.a(2746) is read twice; if it is null or empty, the request
                // falls back to activity.id.
                if (!TextUtils.isEmpty(activity.intent.getStringExtra(Y.a(2746)) ?: "")) {
                    it.getCouponMainDetail(activity.intent.getStringExtra(Y.a(2746)) ?: "")
                } else {
                    it.getTierCouponDetail(activity.id)
                }
            }, activity)
        }

    }

    /**
     * The first fetch triggers creation of the lazy service.
     */
    private fun getApi() = api.value
}
