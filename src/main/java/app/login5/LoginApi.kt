/*
 * Declares the three login requests, each returning an ApiCall. When the presenter has no stored
 * token data, it calls wxLoginToken and then flatMaps its result into the wxLogin step.
 */
package app.login5

import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.request.WXLoginReq
import com.zalvolia.retrofit_data.entity.request.WxLoginTokenReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.WXLoginTokenResp
import call.ApiCall

interface LoginApi {
    fun wxLoginToken(request: WxLoginTokenReq?): ApiCall<WXLoginTokenResp>

    fun sendSms(request: SendSmsReq?): ApiCall<BaseResp>

    fun wxLogin(request: WXLoginReq?): ApiCall<BaseResp>
}
