/*
 * Implements EmailSendApi by passing each send-email request straight to the sendEmail call of an
 * AppApiService built by ApiClientFactory, and returns that call's Rx Observable unchanged.
 */
package com.zalvolia.health.app.home.mine.profile.email

import id.AppApiService
import apiclient.ApiClientFactory
import com.zalvolia.retrofit_data.entity.request.SendEmailReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.health.email.EmailSendApi
import app.bridge.Y
import io.reactivex.Observable

class SendEmailRepository: EmailSendApi {

    /**
     * The same looked-up value is passed as both the first and the third argument to
     * createService.
     */
    private val service = Y.a(5996).let {
        ApiClientFactory.createService(it, "name", it, AppApiService::class.java)
    }

    override fun sendEmail(req: SendEmailReq): Observable<BaseResp> = service.value.sendEmail(req)


}
