/*
 * Source provider for the token exchange. Each invoke builds a new getWxLoginToken call for the
 * stored code, applies the timeout, and binds the call to the view's lifecycle owner.
 */
package app.login4

import result.bindLifecycle
import app.network.withTimeout
import com.zalvolia.retrofit_data.entity.request.WxLoginTokenReq
import com.zalvolia.retrofit_data.entity.resposne.WXLoginTokenResp
import call.ApiCall

internal class WxLoginTokenTask(
    private val controller: LoginPresenter,
    private val code: String
) : Function0<ApiCall<WXLoginTokenResp>> {

    override fun invoke(): ApiCall<WXLoginTokenResp> {
        return controller.mvpDelegate.model.getWxLoginToken(WxLoginTokenReq(code))
            .withTimeout()
            .bindLifecycle(controller.mvpDelegate.view.lifecycleOwner)
    }
}
