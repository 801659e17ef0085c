/*
 * Saves tab index 1 to the user preferences and then, after a one-second delay, opens the main
 * screen. The work runs in GlobalScope, so it is not cancelled along with the calling screen.
 */
package app.basic.rx

import android.content.Context
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartTabOneSwitch(
    private val context: Context,
    private val callback: ActionRouter.ScreenNavigator,
) : () -> Unit {
    override operator fun invoke() {
        // Store the start tab, then reopen the main screen after a short delay
        GlobalScope.launch {
            // The preference name includes SessionManager's region, so each region keeps its own
            // tab_index.
            EditablePreferences(context, "app-user-sp-${SessionManager.instance.region}").apply {
                edit {
                    putInt("tab_index", 1).commit()
                }
                commit()
            }
            delay(1000L)
            callback.openMain()
        }
    }
}
