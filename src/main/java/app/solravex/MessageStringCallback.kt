/*
 * Unwraps a Message's obj as a String for the callback and always returns true.
 */
package app.solravex

import android.os.Message

class MessageStringCallback(private val callback: (String) -> Unit) : (Message) -> Boolean {
    override fun invoke(message: Message): Boolean {
        callback.invoke(message.obj as String)
        return true
    }
}
