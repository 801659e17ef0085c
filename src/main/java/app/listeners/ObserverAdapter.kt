/*
 * Passes each Observable update to the callback, casting the argument to Message and giving it as
 * both parameters; a null or non-Message argument makes the cast throw.
 */
package app.listeners

import android.os.Message
import java.util.Observable
import java.util.Observer

class ObserverAdapter(val callback: (Message, Message) -> Unit) : Observer {
    override fun update(observable: Observable?, o: Any?) {
        callback(o as Message, o)
    }
}
