/*
 * Adapts the tier membership code request to the EidUpgradeApi contract. An AppApiService, looked
 * up lazily under a string qualifier, sends the request, and the result is wrapped as an ApiCall
 * tied to the prompt fragment.
 */
package com.zalvolia.health.app.eid.upgrade

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.TierMembershipCodeReq
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeResp
import membership.EidUpgradeApi
import result.toApiCall
import app.bridge.NativeUtils
import id.AppApiService

class EidUpgradeService(private val fragment: EidUpgradePromptFragment) : EidUpgradeApi {

    /**
     * The name comes from NativeUtils.a(435) and has to match the qualifier the AppApiService was
     * registered under.
     */
    private val qualifier: org.koin.core.qualifier.StringQualifier =
        org.koin.core.qualifier.StringQualifier(NativeUtils.a(435))

    /**
     * Resolved on the first fetch; NONE means no locking, so concurrent first access could resolve
     * it twice.
     */
    private val apiLazy: kotlin.Lazy<AppApiService> = lazy(LazyThreadSafetyMode.NONE) {
        di.LazyInject.get(AppApiService::class.java, qualifier)
    }

    override fun fetchTierMembershipCode(req: TierMembershipCodeReq): ApiCall<TierMembershipCodeResp> {
        return apiLazy.value.getTierMembershipCode(req).toApiCall(fragment)
    }
}
