/*
 * Implements LoginService by forwarding each call to an AppApiService client held behind a Lazy.
 */
package app.login4

import call.ApiCall
import apiclient.ApiClientFactory
import id.AppApiService
import com.zalvolia.retrofit_data.entity.request.WXLoginReq
import com.zalvolia.retrofit_data.entity.request.WxLoginTokenReq
import com.zalvolia.retrofit_data.entity.resposne.LoginResp
import com.zalvolia.retrofit_data.entity.resposne.WXLoginTokenResp
import app.bridge.Y

class LoginServiceImpl : LoginService {

    private val service: Lazy<AppApiService>

    init {
        val serviceKey = Y.a(1106)
        // The client is kept as a Lazy and read through value on each call. The same key is passed
        // as both the first and the third argument.
        service = ApiClientFactory.create(serviceKey, "name", serviceKey, AppApiService::class.java, null, 4)
    }

    override fun getWxLoginToken(req: WxLoginTokenReq): ApiCall<WXLoginTokenResp> {
        return service.value.getWeChatAccessToken(req)
    }

    override fun wxLogin(req: WXLoginReq): ApiCall<LoginResp> {
        return service.value.loginWithWeChat(req)
    }
}
