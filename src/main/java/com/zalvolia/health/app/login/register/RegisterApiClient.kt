/*
 * Implements SmsApi for the register fragment by forwarding each SMS request to an AppApiService
 * and passing the resulting call, together with the fragment, through ApiResultMapper.map.
 */
package com.zalvolia.health.app.login.register

import id.AppApiService
import app.bridge.NativeUtils
import call.ApiCall
import apiclient.ApiClientFactory
import result.ApiResultMapper
import app.sms2.SmsApi
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.request.SmsValidateMessageReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class RegisterApiClient(private val f: RegisterFragment) : SmsApi {

    /**
     * The service comes from a property delegate built by ApiClientFactory.create, and both SMS
     * methods read it on each call.
     */
    private val mApi: AppApiService by ApiClientFactory.create(NativeUtils.a(2383))

    override fun sendSms(req: SendSmsReq): ApiCall<BaseResp> =
        ApiResultMapper.map(mApi.sendBindSms(req), f)

    override fun validateSms(req: SmsValidateMessageReq): ApiCall<BaseResp> =
        ApiResultMapper.map(mApi.validateSmsMessage(req), f)
}
