/*
 * Failure callback that ends the view's loading state and then passes the ApiException to the view
 * through the presenter.
 */
package app.login4

import app.network.ApiException

internal class LoginFailHandler(
    private val controller: LoginPresenter
) : Function1<ApiException, Unit> {

    override fun invoke(value: ApiException) {
        controller.mvpDelegate.view.unLoading()
        controller.mvpDelegate.view.onFail(value)
    }
}
