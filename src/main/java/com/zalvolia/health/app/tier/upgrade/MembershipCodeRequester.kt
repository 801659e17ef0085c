/*
 * Supplies TierMembershipApi for the upgrade fragment by calling the membership-code endpoint of
 * an AppApiService that ApiClientFactory hands back as a Lazy, then mapping the call with the
 * fragment.
 */
package com.zalvolia.health.app.tier.upgrade

import id.AppApiService
import apiclient.ApiClientFactory
import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.TierMembershipCodeReq
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeResp
import app.membership.tier.TierMembershipApi
import result.map
import app.bridge.Y

internal class MembershipCodeRequester(private val fragment: TierUpgradeFragment) : TierMembershipApi {
    /**
     * api.value is first read in requestMembershipCode, so the Lazy is resolved on the first
     * request.
     */
    private val api: Lazy<AppApiService>

    init {
        val factoryKey = Y.a(1541)
        api = ApiClientFactory.create(factoryKey, "name", factoryKey, AppApiService::class.java, null, 4)
    }

    override fun requestMembershipCode(req: TierMembershipCodeReq): ApiCall<TierMembershipCodeResp> {
        return api.value.getTierMembershipCode(req).map(fragment)
    }
}
