/*
 * Loads membership benefit entrance data with the same ApiCallbackBuilder flow as AuthPresenter.
 * Loading shows before the fetch and hides on either outcome. The view then gets response.data on
 * success or the ApiException on failure.
 */
package app.membership

import app.common.api.ApiCallbackBuilder

class MembershipPresenter(
    val view: MembershipView,
    val repository: MembershipSource
) : Launchable {
    override fun start() {
        val builder = ApiCallbackBuilder(
            false,
            {
                view.showLoading()
                repository.fetch()
            }
        )
        builder.setOnSuccess { response ->
            view.hideLoading()
            view.showData(response.data)
        }
        builder.setOnFail { exception ->
            view.hideLoading()
            view.showError(exception)
        }
        builder.subscribe()
    }
}
