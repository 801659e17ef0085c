/*
 * Success callback for the WeChat token exchange. It ends loading first, then branches on the
 * response's userStatus: 0 passes the tokens to the routing callback, and 1 starts the login
 * request with the same tokens, which shows loading again.
 */
package app.login4

import com.zalvolia.retrofit_data.entity.request.WXLoginReq
import com.zalvolia.retrofit_data.entity.resposne.WXLoginTokenResp

internal class WxLoginTokenHandler(
    private val controller: LoginPresenter
) : Function1<WXLoginTokenResp, Unit> {

    override fun invoke(value: WXLoginTokenResp) {
        controller.mvpDelegate.view.unLoading()

        with(value.data) {
            // Any other status does nothing further. Status 0 with no routing set is also skipped,
            // because of the safe call.
            when(userStatus) {
                0 -> {
                    controller.mvpDelegate.routing?.onWxLoginSuccess(
                        accessToken = access_token,
                        refreshToken = refresh_token,
                        openid = openid
                    )
                }

                1 -> {
                    // 调用登录接口
                    controller.login(
                        req = WXLoginReq(
                            access_token,
                            refresh_token,
                            openid
                        )
                    )
                }
            }
        }
    }
}
