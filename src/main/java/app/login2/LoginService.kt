/*
 * Model side of the login screen: LoginPresenter calls login with the built request and a callback
 * adapter that receives the LoginResp.
 */
package app.login2

import app.common.api.ApiCallbackBuilder.ApiResultCallback
import com.zalvolia.retrofit_data.entity.request.LoginReq
import com.zalvolia.retrofit_data.entity.resposne.LoginResp

interface LoginService {
    fun login(request: LoginReq, onResult: ApiResultCallback<LoginResp>);
}
