/*
 * Sends the logout request through the MVP component's api and shows loading on the view around
 * it.
 */
package app.settings

import app.common.api.ApiCallbackBuilder
import app.mvp.MvpComponent
import app.ui2.LogDebugAction

class LogoutPresenter(val mvp: MvpComponent<LogoutView, LogoutApi, Navigator>) : LogoutContract {

    override fun logout() {
        val callback = ApiCallbackBuilder(false,
            sourceProvider = {
                mvp.view.showLoading()
                mvp.api.logout()
            }
        )

        callback.setOnSuccess {
            mvp.view.hideLoading()
            mvp.view.executeLogout()
        }

        // A failure still ends in the same local logout as success, so the user leaves the session
        // even when the server call fails.
        callback.setOnFail { ex ->
            mvp.view.hideLoading()
            mvp.view.executeLogout()
            val msg = "logout error: ${ex.message}"
            val logAction = LogDebugAction("logout", msg)
            // Debug logging only runs outside the PRO flavor
            if ("PRO" != "PRO") {
                logAction.invoke()
            }
        }

        // Called last, after both the success and the fail handler are registered.
        callback.subscribe()
    }
}
