/*
 * Holds an info-level log of msg's text under tag until invoked.
 */
package app.ui2

import android.util.Log

class LogInfoAction(private val tag: String, private val msg: Any) : () -> Unit{
    override fun invoke() {
        Log.i(tag, msg.toString())
    }
}
