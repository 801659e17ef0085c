/*
 * Marks the notification authorization check as done by putting true into the given editor;
 * committing is left to the caller.
 */
package app.common.api

import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda

object NotificationAuthFlagEditor : Lambda<Unit>(1), (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("notification-authorization-status-checked", true)
    }
}
