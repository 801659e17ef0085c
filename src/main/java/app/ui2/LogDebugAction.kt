/*
 * Holds a debug-level log of msg's text under tag until invoked.
 */
package app.ui2

import android.util.Log

class LogDebugAction(private val tag: String, private val msg: Any) : () -> Unit{
    override fun invoke() {
        Log.d(tag, msg.toString())
    }
}
