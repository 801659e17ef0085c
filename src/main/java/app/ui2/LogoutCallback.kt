/*
 * Logout handler that stores userId as the session token and runs the logout action. It then
 * clears consent and writes false to a preference file named for the region.
 */
package app.ui2

import util.StringBuilderFactory
import android.content.Context
import app.functions.OneArgFunction
import app.functions.ZeroArgFunction
import app.listeners.SessionManager

class LogoutCallback(
    private val userId: String,
    private val onLogout: ZeroArgFunction<Unit>,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(loggedOut: Boolean) {
        SessionManager.instance.token = userId
        onLogout.invoke()
        SessionManager.instance.consentGiven = false
        // A region value X gives the file app-user-sp-X, so each region keeps its own flag.
        val prefKey = StringBuilderFactory.create("app-user-sp-").append(SessionManager.instance.region).toString()
        val prefs = EditablePreferences(context, prefKey)
        prefs.edit2(PrefBooleanWriter(false))
        prefs.apply()
    }
}
