/*
 * Supplies benefit data to MembershipBenefitsComponent by calling AppApiService, which is obtained
 * through ApiClientFactory.
 */
package com.zalvolia.health.app.tier.benefits

import apiclient.ApiClientFactory
import app.tier.benefits.MembershipBenefitsApi
import result.mapToApiCall
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefitsResp
import app.bridge.Y
import id.AppApiService

class MembershipBenefitsModel (private val component: MembershipBenefitsComponent)
    : MembershipBenefitsApi {

    private val api: AppApiService by ApiClientFactory.create(
        Y.a(4548),
        "name",
        Y.a(4548),
        AppApiService::class.java
    )


    override fun fetchBenefits(level: Int): ApiCall<MembershipBenefitsResp> {
        // Passes level through unchanged and ties the returned call to the component's
        // lifecycleOwner.
        return api.getTimeLimitedBenefits(level).mapToApiCall(component.lifecycleOwner)
    }

}
