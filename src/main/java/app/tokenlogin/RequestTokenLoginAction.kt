/*
 * Shows the loading state and starts a token-login request through the model, then returns the
 * pending call to the caller. loginUrl goes into the parameters only when it is non-empty.
 */
package app.tokenlogin

import android.text.TextUtils
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.QHMSInfoResp
import app.bridge.Y

class RequestTokenLoginAction(val presenter: TokenLoginPresenter,
    val loginUrl: String?) : () -> ApiCall<QHMSInfoResp> {
    override fun invoke(): ApiCall<QHMSInfoResp> {
        presenter.component.view.showLoading()
        val param = mutableMapOf<String, String>()
        // TextUtils.isEmpty is true for both null and "", so the !! below cannot throw.
        if (!TextUtils.isEmpty(loginUrl)) {
            param[Y.a(602)] = loginUrl!!
        }
        return presenter.component.model.requestTokenLogin(param)
    }
}
