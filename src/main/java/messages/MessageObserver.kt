package messages

import android.os.Message
import androidx.lifecycle.Observer

/** Hands each message's what and obj to the callback. */
class MessageObserver(private val callback: (Int, Any?) -> Unit) : Observer<Message> {
    override fun onChanged(value: Message) {
        callback(value.what, value.obj)
    }
}
