/*
 * Implements EidParseApi by wrapping the eid string in an EidParseReq and returning
 * AppApiService's parseEid call. The service is injected lazily through the activity's Koin scope
 * with a named qualifier.
 */
package com.zalvolia.health.app.login.registerPwd.success

import com.zalvolia.retrofit_data.entity.request.EidParseReq
import com.zalvolia.retrofit_data.entity.resposne.EidParseResp
import id.AppApiService
import call.ApiCall
import app.bridge.Y
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.eid.EidParseApi

class EidParseRepository(activity: RegisterSuccessActivity) : EidParseApi {
    private val apiService: AppApiService by activity.inject(named(Y.a(1125)))

    override fun parseEid(eid: String): ApiCall<EidParseResp> =
        apiService.parseEid(EidParseReq(eid))
}
