/*
 * Starts a GlobalScope coroutine that calls openSettings, so invoke returns without waiting for
 * that call.
 */
package app.basic.rx

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshMessagesLauncher(
    private val navigator: ActionRouter.ScreenNavigator
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch {
            navigator.openSettings()
        }
    }
}
