/*
 * Copies the session's debuggable flag into the editor under "debuggable"; the caller must still
 * commit or apply the editor.
 */
package com.zalvolia.health.app.home.home

import android.content.SharedPreferences
import app.listeners.SessionManager

object SetDebuggableAction : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("debuggable", SessionManager.instance.debuggable)
    }
}
