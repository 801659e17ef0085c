/*
 * Marks the manager ready and calls each registered listener once, then drops the list so a later
 * call has no listeners to repeat.
 */
package skin.internal

import app.bridge.NativeUtils
import app.ui2.LogInfoAction
import com.zalvolia.health.skin.SkinManager

internal class SkinReadyCallback(private val skinManager: SkinManager) : () -> Unit {
    override fun invoke() {
        skinManager.ready = true

        val logAction = LogInfoAction(NativeUtils.a(4959), "listener is: ${skinManager.listeners}")
        // Logging is skipped in the PRO build.
        if ("PRO" != "PRO") logAction.invoke()
        // Listeners run in list order before the reference is cleared.
        skinManager.listeners?.forEach { it.invoke() }
        skinManager.listeners = null
    }
}
