/*
 * Loads paged points detail. getIntegralDetail forwards page and pageSize to the API service, then
 * maps the call through the owning fragment.
 */
package com.zalvolia.health.app.tier.integral

import call.ApiCall
import apiclient.ApiClientFactory
import com.zalvolia.retrofit_data.entity.resposne.IntegralDetailResp
import integral.detail.IntegralDetailApi
import result.map
import app.bridge.NativeUtils
import id.AppApiService

class IntegralDetailDataSource(private val fragment: IntegralDetailFragment) : IntegralDetailApi {

    /**
     * The decoded name fills both name arguments, and the object that create returns serves as the
     * delegate for apiService.
     */
    private val apiService by NativeUtils.decode(4347).let { name ->
        ApiClientFactory.create(
            name,
            "name",
            name,
            AppApiService::class.java,
            null,
            4
        )
    }

    override fun getIntegralDetail(page: Int, pageSize: Int): ApiCall<IntegralDetailResp> {
        val call = apiService.getIntegralDetail(page, pageSize)
        return call.map(fragment)
    }
}
