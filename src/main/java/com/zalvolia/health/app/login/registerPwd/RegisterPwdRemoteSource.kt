/*
 * Implements RegisterService by sending each request (SMS code, password change or mobile
 * registration) to the AppApiService returned by getApi(). It then wraps the call with
 * ApiResultMapper.map together with the fragment. The service is held in a property delegated to
 * ApiClientFactory.create, and getApi() is the only reader of that property.
 */
package com.zalvolia.health.app.login.registerPwd

import app.account.RegisterService
import id.AppApiService
import app.bridge.NativeUtils
import call.ApiCall
import apiclient.ApiClientFactory
import result.ApiResultMapper
import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.RegisterReq
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterResp

class RegisterPwdRemoteSource(private val f: RegisterAndPwdFragment) : RegisterService {
    private val mApi: AppApiService by ApiClientFactory.create(NativeUtils.a(3749))

    override fun sendSmsCode(req: SendSmsReq): ApiCall<BaseResp> =
        ApiResultMapper.map(getApi().sendBindSms(req), f)

    override fun modifyPassword(req: ModifyPwdReq): ApiCall<BaseResp> =
        ApiResultMapper.map(getApi().modifyPassword(req), f)

    override fun register(req: RegisterReq): ApiCall<RegisterResp> =
        ApiResultMapper.map(getApi().registerMobile(req), f)

    /**
     * A public accessor for the delegated service. Each of the three request methods goes through
     * it.
     */
    fun getApi(): AppApiService = mApi
}
