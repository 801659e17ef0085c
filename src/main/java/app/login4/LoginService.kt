/*
 * Model contract for the two WeChat calls: exchanging a code for tokens, and logging in with those
 * tokens. Each call returns an ApiCall.
 */
package app.login4

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.WXLoginReq
import com.zalvolia.retrofit_data.entity.request.WxLoginTokenReq
import com.zalvolia.retrofit_data.entity.resposne.LoginResp
import com.zalvolia.retrofit_data.entity.resposne.WXLoginTokenResp

interface LoginService {
    fun wxLogin(req: WXLoginReq): ApiCall<LoginResp>
    fun getWxLoginToken(req: WxLoginTokenReq): ApiCall<WXLoginTokenResp>
}
