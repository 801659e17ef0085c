/*
 * Deferred action that writes a warning to Logcat using the message's toString.
 */
package app.ui2

import android.util.Log

class LogWarnAction(private val tag: String, private val msg: Any) : () -> Unit{
    override fun invoke() {
        Log.w(tag, msg.toString())
    }
}
