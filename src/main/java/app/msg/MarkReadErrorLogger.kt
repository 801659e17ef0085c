package app.msg

import app.network.ApiException
import app.ui2.LogDebugAction

/**
 * Failure handler for an ApiException; builds a debug log action tagged MessageCenterPresenter.
 */
internal object MarkReadErrorLogger : (ApiException) -> Unit {
    override fun invoke(error: ApiException) {
        val action = LogDebugAction("MessageCenterPresenter", "mark read fail: $error")
        // Debug logging is skipped in the PRO flavor
        if ("PRO" != "PRO") {
            action()
        }
    }
}
