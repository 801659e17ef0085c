/*
 * Loads discount benefits of a given type through a lazily built AppApiService. The request is
 * passed through ApiResultMapper.toApiCall together with the activity before it is returned as an
 * Observable.
 */
package com.zalvolia.health.app.tier.benefits4

import membership.benefits.BenefitsApi
import com.zalvolia.retrofit_data.entity.request.MembershipBenefits4Req
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefits4Resp
import apiclient.ApiClientFactory
import app.bridge.Y
import result.ApiResultMapper
import id.AppApiService
import io.reactivex.Observable

class MembershipBenefitsRepository(
    private val activity: MembershipBenefits4Activity
) : BenefitsApi {

    /**
     * The service is created on the first read of api.value, not when the repository is
     * constructed.
     */
    private val api: Lazy<AppApiService> = Y.a(2728).let { name ->
        ApiClientFactory.lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }

    override fun fetchBenefits(type: String): Observable<MembershipBenefits4Resp> {
        return ApiResultMapper.toApiCall(
            api.value.getNewDiscountBenefits(MembershipBenefits4Req(type)),
            activity
        )
    }
}
