/*
 * Implements EmailBindApi by passing each bind-email request straight to the bindEmail call of an
 * AppApiService built by ApiClientFactory, and returns that call's Rx Observable unchanged.
 */
package com.zalvolia.health.app.home.mine.profile.email

import id.AppApiService
import apiclient.ApiClientFactory
import com.zalvolia.retrofit_data.entity.request.BindEmailReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.health.email.EmailBindApi
import app.bridge.Y
import io.reactivex.Observable

class BindEmailRepository: EmailBindApi {

    /**
     * The same looked-up value is passed as both the first and the third argument to
     * createService.
     */
    private val service = Y.a(6045).let {
        ApiClientFactory.createService(it, "name", it, AppApiService::class.java)
    }

    override fun bindEmail(req: BindEmailReq): Observable<BaseResp> = service.value.bindEmail(req)


}
