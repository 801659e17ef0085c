package app.login4

import result.bindLifecycle
import app.network.withTimeout
import com.zalvolia.retrofit_data.entity.request.WxLoginTokenReq

internal class WxLoginTokenTask(
    private val controller: LoginPresenter,
    private val code: String
) : Function0<Any?> {

    /**
     * Applies timeout, then view lifecycle binding, in the same order as LoginPresenter.login.
     */
    override fun invoke(): Any? {
        return controller.mvpDelegate.service.getWxLoginToken(WxLoginTokenReq(code))
            .withTimeout()
            .bindLifecycle(controller.mvpDelegate.view.lifecycleOwner)
    }
}
