/*
 * Passes each Message's obj, cast to String, to the callback and returns true.
 */
package app.luckydraw.ui

import android.os.Message

class MessageStringForwarder(private val callback: (String) -> Unit) : (Message) -> Boolean {
    override fun invoke(message: Message): Boolean {
        callback(message.obj as String)
        return true
    }
}
