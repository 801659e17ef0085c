/*
 * Handles a failed token login by first hiding loading. It then either routes to e-mail
 * verification or shows the error on the view.
 */
package app.tokenlogin

import app.network.ApiException
import app.network.ServerErrorException

class TokenLoginErrorAction(val presenter: TokenLoginPresenter) : (ApiException) -> Unit {
    override fun invoke(error: ApiException) {
        presenter.component.view.hideLoading()
        // Only a ServerErrorException cause carries a code; any other cause gives null and falls
        // through to showError.
        val serverException = error.cause as? ServerErrorException
        // 100025: the account has to verify its e-mail first
        if (serverException?.code == 100025) {
            presenter.component.routing?.openVerifyEmail()
        } else {
            presenter.component.view.showError(error)
        }
    }
}
