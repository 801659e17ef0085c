/*
 * Clears the session region and the stored uid preference, saves the edit, then applies
 * FinishNonMainActivity to every activity the application's callbacks track in the LIFE state.
 */
package app.ui2

import android.content.Context
import app.listeners.SessionManager
import com.zalvolia.health.app.AppLifecycleState
import com.zalvolia.health.app.MainApplication

class ClearUserAction(private val context: Context) : () -> Unit{
    override fun invoke() {
        SessionManager.instance.region = ""
        val preferences = EditablePreferences(context)
        preferences.edit2 { it.putString("uid", "") }
        preferences.apply()

        (context.applicationContext as MainApplication).callbacks.forEachActivity(
            AppLifecycleState.LIFE, FinishNonMainActivity
        )
    }
}
