/*
 * Handles the code returned from a WeChat login: it tells the presenter's view to show loading,
 * then sets up a token request from the code through ApiCallbackBuilder. WxLoginTokenHandler
 * receives success and LoginFailHandler receives failure, both bound to the same presenter.
 */
package app.login.wechat

import com.zalvolia.health.app.login.wx.view.WXLoginComponent
import app.ui2.LogInfoAction
import app.login4.LoginFailHandler
import app.login4.WxLoginTokenHandler
import app.login4.WxLoginTokenTask
import app.common.api.ApiCallbackBuilder

class WeChatCallbackHandler(val component: WXLoginComponent) : (String) -> Unit {
    override fun invoke(code: String) {
        val logAction = LogInfoAction("WeChat == Callback", "code=${code}")
        // only logged outside the PRO flavour
        if ("PRO" != "PRO") {
            logAction.invoke()
        }
        val presenter = WXLoginComponent.accessPresenter(component)
        presenter.mvpDelegate.view.onLoading()
        val request = ApiCallbackBuilder(false, WxLoginTokenTask(presenter, code), 1)
        request.onSuccess(WxLoginTokenHandler(presenter))
        request.onFail(LoginFailHandler(presenter))
    }
}
