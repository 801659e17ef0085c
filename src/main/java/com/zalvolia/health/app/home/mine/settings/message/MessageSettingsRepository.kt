/*
 * Implements MarketingStatusApi over a lazily created AppApiService: submitStatus calls
 * updateMarketingStatus and fetchStatus calls getMarketingStatus. Each method returns the ApiCall
 * without running it.
 */
package com.zalvolia.health.app.home.mine.settings.message

import com.zalvolia.retrofit_data.entity.request.MarketingStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.MarketingStatusResp
import apiclient.ApiClientFactory
import id.AppApiService
import marketing.MarketingStatusApi
import call.ApiCall
import app.bridge.NativeUtils

class MessageSettingsRepository : MarketingStatusApi {
    /**
     * The service name comes from NativeUtils.a(3473), the same way the consent repository builds
     * its service.
     */
    private val api by NativeUtils.a(3473).let { name ->
        ApiClientFactory.lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }
    override fun submitStatus(req: MarketingStatusReq): ApiCall<BaseResp> =
        api.updateMarketingStatus(req)
    override fun fetchStatus(): ApiCall<MarketingStatusResp> =
        api.getMarketingStatus()
}
