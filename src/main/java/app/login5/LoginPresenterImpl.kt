/*
 * Drives the login screen. Each action builds an ApiCallbackBuilder whose source lambda shows
 * loading and returns the request. It then attaches success and failure handlers that hide loading
 * and notify the view. subscribe() is called last, after both handlers are set. Login reuses
 * cached WeChat token data when present; otherwise it first exchanges the WeChat code for a token.
 */
package app.login5

import app.common.api.ApiCallbackBuilder
import app.network.ApiException
import app.network.ServerErrorException
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.request.WXLoginReq
import com.zalvolia.retrofit_data.entity.request.WxLoginTokenReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.WXLoginData

class LoginPresenterImpl(
    val view: LoginView,
    val model: LoginApi,
) : LoginPresenter {

    /**
     * Cached token data. When it is non-null, login skips the code-to-token exchange. Nothing in
     * this class assigns it; it is public, and WxLoginTokenCall is handed this presenter.
     */
    var wxLoginData: WXLoginData? = null

    override fun sendCode(mobile: String, areaCode: String) {
        ApiCallbackBuilder(subscribeImmediately = false, sourceProvider = {
            view.showLoading()
            model.sendSms(SendSmsReq(mobile, areaCode))
        }).apply {
            //请求成功回调
            setOnSuccess({ it: BaseResp ->
                view.hideLoading()
                // resetGetCode runs only after a successful send; a failure leaves the button
                // alone and only shows the error.
                view.resetGetCode()
            })
            setOnFail({
                view.hideLoading()
                view.showErrorTips(it)
            })
            subscribe()
        }
    }

    override fun loginWithWeChat(
        inputCode: String,
        wxCode: String,
        phoneNumber: String,
        areaCode: String
    ) {
        // With cached data, a single wxLogin call sends the stored tokens plus phone, area code
        // and SMS code, and wxCode is unused. Without cached data, wxLoginToken(wxCode) is
        // flatMapped into WxLoginTokenCall, which gets the same phone, area code and SMS code.
        ApiCallbackBuilder(subscribeImmediately = false, sourceProvider = {
            view.showLoading()
            //已有微信登录数据时直接登录，否则先用授权码换取令牌
            wxLoginData?.let {
                model.wxLogin(WXLoginReq(
                    it.access_token,
                    it.refresh_token,
                    it.openid,
                    phoneNumber,
                    areaCode,
                    inputCode
                ))
            } ?: model.wxLoginToken(WxLoginTokenReq(wxCode)).flatMap(
                WxLoginTokenCall(
                    this@LoginPresenterImpl,
                    phoneNumber,
                    areaCode,
                    inputCode
                )
            )
        }).apply {
            // Both paths end in a BaseResp, so one success handler covers them.
            setOnSuccess({ it: BaseResp ->
                view.hideLoading()
                view.onSuccess()
            })
            setOnFail({
                val apiException: ApiException = it
                view.hideLoading()
                // A ServerErrorException cause with code 100003 calls showErrorCode. Any other
                // server code, any other cause type, or no cause at all falls back to
                // showErrorTips with the whole exception. For example, code 100003 goes to
                // showErrorCode and code 500 goes to showErrorTips.
                apiException.cause?.let { cause ->
                    if(cause is ServerErrorException){
                        if (cause.code == 100003){
                            view.showErrorCode()
                        }else{
                            view.showErrorTips(it)
                        }
                    }else{
                        view.showErrorTips(it)
                    }
                } ?: view.showErrorTips(it)
            })
            subscribe()
        }
    }
}
