package app.home.hooks

import app.ui2.LDA
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

internal class LogTokenRefreshSuccess(
    private val token: String
) : (BaseResp) -> Unit {
    override fun invoke(resp: BaseResp) {
        // The log line includes the full token value.
        TAG.LDA("token refresh success: $token")
    }

    private companion object {
        private const val TAG = "MainService"
    }
}
