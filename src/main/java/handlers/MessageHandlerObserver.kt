package handlers

import android.os.Message
import androidx.lifecycle.Observer

/** Hands each message to the callback; kind 2 is the only kind callers use. */
class MessageHandlerObserver(private val callback: (Message) -> Unit, private val kind: Int) : Observer<Message> {
    override fun onChanged(value: Message) {
        if (kind == 2) callback(value)
    }
}
