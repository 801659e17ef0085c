/*
 * Handles a failed skin pack request by dropping the pending listeners and clearing the loading
 * flag on the shared instance.
 */
package skin.internal

import com.zalvolia.health.skin.SkinManager
import app.network.ApiException
import app.ui2.LogInfoAction

internal class SkinPackFailureHandler(val skinManager: SkinManager) : (ApiException) -> Unit {

    override operator fun invoke(throwable: ApiException) {
        val logAction = LogInfoAction("SkinManager", "call api fail! ${throwable.message}")
        // Logging is skipped in the PRO build.
        if ("PRO" != "PRO") logAction.invoke()

        // Waiting listeners are discarded without being called.
        skinManager.listeners = null
        SkinManager.instance?.loading = false
    }
}
