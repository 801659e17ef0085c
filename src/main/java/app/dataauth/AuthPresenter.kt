/*
 * Loads data authorization through ApiCallbackBuilder: the request lambda shows loading before
 * fetching from the repository. Success and failure both hide loading before reporting to the
 * view, and both callbacks are attached before subscribe() is called.
 */
package app.dataauth

import app.common.api.ApiCallbackBuilder

class AuthPresenter(
    val view: AuthView,
    val repository: DataRepository
) : AuthLoader {
    override fun loadAuth() {
        val builder = ApiCallbackBuilder(
            false,
            {
                view.showLoading()
                repository.fetch()
            }
        )
        builder.setOnSuccess { response ->
            view.hideLoading()
            view.receiveSuccess()
        }
        builder.setOnFail { exception ->
            view.hideLoading()
            view.onFail(exception)
        }
        builder.subscribe()
    }
}
