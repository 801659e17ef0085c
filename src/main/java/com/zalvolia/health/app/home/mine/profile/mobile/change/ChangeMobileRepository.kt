/*
 * Implements PhoneBindApi by passing each request straight to AppApiService. It returns the
 * ApiCall without running it, so the caller decides when to execute it.
 */
package com.zalvolia.health.app.home.mine.profile.mobile.change

import apiclient.ApiClientFactory
import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.BindMobileReq
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import id.AppApiService
import app.bridge.Y
import app.account.phonebind.PhoneBindApi

class ChangeMobileRepository : PhoneBindApi {

    override fun sendSms(req: SendSmsReq): ApiCall<BaseResp> {
        return api.sendBindSms(req)
    }

    override fun bindMobile(req: BindMobileReq): ApiCall<BaseResp> {
        return api.bindMobile(req)
    }


    /**
     * Created once, when the repository is constructed. The same Y.a(2206) value is passed as both
     * the first and third argument.
     */
    private val api: AppApiService by run {
        val text = Y.a(2206)
        ApiClientFactory.create(text, "name", text, AppApiService::class.java)
    }


}
