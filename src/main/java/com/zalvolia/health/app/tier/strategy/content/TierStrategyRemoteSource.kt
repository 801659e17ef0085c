/*
 * Sends the tier strategy request: a lazily built AppApiService from ApiClientFactory runs
 * findMemberCopy, and ApiResultMapper wraps the call together with the owning fragment.
 */
package com.zalvolia.health.app.tier.strategy.content

import id.AppApiService
import result.ApiResultMapper
import apiclient.ApiClientFactory
import com.zalvolia.retrofit_data.entity.request.TierStrategyReq
import com.zalvolia.retrofit_data.entity.resposne.TierStrategyResp
import app.bridge.Y
import call.ApiCall
import app.tier.click.TierStrategyApi

class TierStrategyRemoteSource(val fragment: TierStrategyFragment) : TierStrategyApi {

    /**
     * A Lazy, so the client is built only on the first fetchStrategy call, through value.
     */
    private val apiService: Lazy<AppApiService> = Y.a(5506).let { key ->
        ApiClientFactory.create(key, "name", key, AppApiService::class.java, null, 4)
    }

    override fun fetchStrategy(req: TierStrategyReq): ApiCall<TierStrategyResp> {
        return ApiResultMapper.map(this.apiService.value.findMemberCopy(req), fragment)
    }

}
