/*
 * Logs a successful token refresh through LDA under the "MainService" tag, ignoring both the
 * response passed in and the token it holds.
 */
package app.home.hooks

import app.ui2.LDA
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

internal class LogTokenRefreshSuccess(
    private val token: String
) : (BaseResp) -> Unit {
    override fun invoke(resp: BaseResp) {
        // The log line omits the token value.
        TAG.LDA("token refresh success")
    }

    private companion object {
        private const val TAG = "MainService"
    }
}
