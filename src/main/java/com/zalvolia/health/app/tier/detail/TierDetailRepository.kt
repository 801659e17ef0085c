/*
 * Holds three fetches, each a single service call: the member's own tier, one tier's info by id,
 * and the discount eligibility that serves as membership benefits.
 */
package com.zalvolia.health.app.tier.detail

import apiclient.ApiClientFactory
import app.tier.TierApi
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceResp
import com.zalvolia.retrofit_data.entity.resposne.TierDetailResp
import com.zalvolia.retrofit_data.entity.resposne.TierInfoResp
import id.AppApiService
import result.map

/**
 * TierApi over the app's service; each call is bound to the fragment's lifecycle.
 */
class TierDetailRepository(private val fragment: TierDetailFragment) : TierApi {

    private val apiService by ApiClientFactory.create("api2", "name", "api2", AppApiService::class.java, null, 4)

    override fun fetchTierDetail(): ApiCall<TierDetailResp> = apiService.getMyTier().map(fragment)

    /**
     * tierId is passed to the service unchanged.
     */
    override fun fetchTierInfo(tierId: Int): ApiCall<TierInfoResp> = apiService.getTierInfo(tierId).map(fragment)

    /**
     * Membership benefits are read from the discount eligibility endpoint, so the method name and
     * the service name differ.
     */
    override fun fetchMembershipBenefits(): ApiCall<MembershipBeneFitEntranceResp> =
        apiService.getDiscountEligibility().map(fragment)
}
