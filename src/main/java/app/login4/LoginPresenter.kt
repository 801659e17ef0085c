/*
 * Sends the WeChat login request through the model, with a timeout and bound to the view's
 * lifecycle. On success it records the session and hides loading. On failure it hides loading and
 * hands the ApiException to the view.
 */
package app.login4

import android.text.TextUtils
import app.common.api.ApiCallBuilder
import app.listeners.SessionManager
import app.mvp.MvpComponent
import result.bindLifecycle
import app.network.withTimeout
import com.zalvolia.retrofit_data.entity.request.WXLoginReq
import com.zalvolia.retrofit_data.entity.resposne.LoginResp

class LoginPresenter(
    val mvpDelegate: MvpComponent<LoginView, LoginService, WxLoginCallback>
) {

    fun login(req: WXLoginReq) {
        // Loading is shown before the request is built, and both outcome branches below call
        // unLoading.
        mvpDelegate.view.onLoading()
        with(
            ApiCallBuilder<LoginResp>(
                sourceProvider = {
                    mvpDelegate.model.wxLogin(req)
                        .withTimeout()
                        .bindLifecycle(mvpDelegate.view.lifecycleOwner)
                }
            )
        ) {

            setOnSuccess { resp ->
                val token2 = resp.data.token
                val userId2 = resp.data.userId
                // tracking is true only when SessionManager held no token before this login.
                SessionManager.instance.login(
                    token = token2,
                    uid = userId2,
                    tracking = TextUtils.isEmpty(SessionManager.instance.token)
                ) {
                    mvpDelegate.view.unLoading()
                    SessionManager.instance.updateCustomerId(resp.data.userId)
                }
            }

            setOnFail {
                mvpDelegate.view.unLoading()
                mvpDelegate.view.onFail(it)
            }
        }
    }
}
