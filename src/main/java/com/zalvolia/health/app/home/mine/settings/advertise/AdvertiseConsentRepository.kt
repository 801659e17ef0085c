/*
 * Implements ConsentApi by passing each consent-status request to switchDmConsent on an
 * AppApiService. The service is built lazily, and the returned ApiCall is handed back for the
 * caller to run.
 */
package com.zalvolia.health.app.home.mine.settings.advertise

import com.zalvolia.retrofit_data.entity.request.DmConsentStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.health.consent.ConsentApi
import apiclient.ApiClientFactory
import id.AppApiService
import call.ApiCall
import app.bridge.NativeUtils

class AdvertiseConsentRepository : ConsentApi {
    /**
     * The service name comes from NativeUtils.a(245) and is passed twice to lazyService.
     */
    private val api by NativeUtils.a(245).let { name ->
        ApiClientFactory.lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }
    override fun requestConsentStatus(req: DmConsentStatusReq): ApiCall<BaseResp> =
        api.switchDmConsent(req)
}
