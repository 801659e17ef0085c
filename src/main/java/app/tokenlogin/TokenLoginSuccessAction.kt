/*
 * On a successful token login, hides loading and passes the returned tokenLoginUrl to showTAndC.
 */
package app.tokenlogin

import com.zalvolia.retrofit_data.entity.resposne.QHMSInfoResp

class TokenLoginSuccessAction(val presenter: TokenLoginPresenter) : (QHMSInfoResp) -> Unit {
    override fun invoke(resp: QHMSInfoResp) {
        presenter.component.view.hideLoading()
        presenter.component.view.showTAndC(resp.data.tokenLoginUrl)
    }
}
