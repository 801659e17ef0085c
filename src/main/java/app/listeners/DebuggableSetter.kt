/*
 * Writes the SessionManager instance's debuggable flag into an editor under "debuggable"; the
 * instance must be assigned first.
 */
package app.listeners

import android.content.SharedPreferences

internal object DebuggableSetter : (SharedPreferences.Editor) -> Unit {
    override fun invoke(p1: SharedPreferences.Editor) {
        p1.putBoolean("debuggable", SessionManager.instance.debuggable)
    }
}
