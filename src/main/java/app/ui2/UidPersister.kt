/*
 * Stores a uid as the session region and as the uid preference, posts true to EntranceData if
 * tracking is on, and then runs the completion callback.
 */
package app.ui2

import android.content.Context
import app.common.api.EntranceData
import app.functions.ZeroArgFunction
import app.listeners.SessionManager

internal class UidPersister(
    private val context: Context,
    private val uid: String,
    private val enableTracking: Boolean,
    private val onComplete: (() -> Unit)?
) : ZeroArgFunction<Unit> {
    override fun invoke() {
        // LogoutCallback builds its preference file name from this region.
        SessionManager.instance.region = uid
        val prefs = EditablePreferences(context)
        prefs.edit2(PrefStringWriter("uid", uid))
        prefs.apply()
        if (enableTracking) {
            EntranceData.create(false).postValue(true)
        }
        onComplete?.invoke()
    }
}
