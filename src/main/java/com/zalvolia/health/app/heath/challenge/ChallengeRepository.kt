/*
 * Serves the challenge list and makeup requests by forwarding each one to a lazily created
 * AppApiService client. The client is built once, when the property is set up, from a service name
 * that NativeUtils returns. Each call casts the lazy value and hands back the ApiCall without
 * running it, so the caller decides when and how to run it.
 */
package com.zalvolia.health.app.heath.challenge

import call.ApiCall
import app.bridge.NativeUtils
import com.zalvolia.retrofit_data.entity.request.ChallengeCurrentReq
import com.zalvolia.retrofit_data.entity.request.ChallengeMakeupReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.ChallengeCurrentListResp
import app.health.challenge.ChallengeApi
import apiclient.ApiClientFactory
import id.AppApiService

class ChallengeRepository : ChallengeApi {
    // The same service name is passed both as the checked name and as the lookup qualifier
    private val apiLazy: Lazy<*> = NativeUtils.get(1362).let { serviceName ->
        ApiClientFactory.create(serviceName, "name", serviceName, AppApiService::class.java, null, 4)
    }
    /**
     * Reading apiLazy.value here or in makeup sets up the client on first use; after that, both
     * methods share the same instance.
     */
    override fun fetchCurrentList(request: ChallengeCurrentReq): ApiCall<ChallengeCurrentListResp> {
        return (apiLazy.value as AppApiService).getCurrentChallenges(request)
    }
    override fun makeup(request: ChallengeMakeupReq): ApiCall<BaseResp> {
        return (apiLazy.value as AppApiService).makeupChallenge(request)
    }
}
