/*
 * Implements EmailSendApi by passing each send-email request to an AppApiService held in a Lazy
 * from ApiClientFactory.
 */
package com.zalvolia.health.app.verify

import call.ApiCall
import app.health.email.EmailSendApi
import apiclient.ApiClientFactory
import com.zalvolia.retrofit_data.entity.request.SendEmailReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import id.AppApiService
import app.bridge.Y

/**
 * 发送验证邮箱地址网络请求接口
 */
class VerifyEmailModel : EmailSendApi {

    /**
     * The same Lazy is read on every sendEmail call, so all requests share one service.
     */
    private val service: Lazy<AppApiService> = Y.a(2975).let { name ->
        ApiClientFactory.create(name, "name", name, AppApiService::class.java, null, 4)
    }

    override fun sendEmail(req: SendEmailReq): ApiCall<BaseResp> =
        service.value.sendEmail(req)

}
