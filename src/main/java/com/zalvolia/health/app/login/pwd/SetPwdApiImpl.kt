/*
 * Serves registration and password changes for SetPwdFragment through one service client. Each
 * call passes the service's observable and the fragment to ApiResultMapper.bindLifecycle and
 * returns what it gives back.
 */
package com.zalvolia.health.app.login.pwd

import apiclient.ApiClientFactory
import id.AppApiService
import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.RegisterReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterResp
import app.login3.AuthApi
import app.bridge.Y
import io.reactivex.Observable
import result.ApiResultMapper

class SetPwdApiImpl (private val fragment:SetPwdFragment):AuthApi{
    /**
     * The client comes from ApiClientFactory under the key Y.a(2668). Its value property is read
     * only when a request is made.
     */
    private val apiLazy = ApiClientFactory.create(Y.a(2668), AppApiService::class.java)

    override fun register(req: RegisterReq): Observable<RegisterResp> {
        return ApiResultMapper.bindLifecycle(apiLazy.value.registerMobile(req),fragment)
    }

    override fun modifyPassword(req: ModifyPwdReq): Observable<BaseResp> {
        return ApiResultMapper.bindLifecycle(apiLazy.value.modifyPassword(req),fragment)
    }
}
