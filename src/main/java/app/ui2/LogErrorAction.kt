/*
 * Deferred action that writes an error-level Logcat entry, with stack trace when given.
 */
package app.ui2

import android.util.Log

class LogErrorAction(
    private val tag: String,
    private val msg:Any,
    private val exception: Exception?
) : () -> Unit{
    override fun invoke() {
        Log.e(tag, msg.toString(), exception)
    }
}
