package ac

import android.os.Handler
import android.os.Looper
import android.os.Message

/** Runs on the hub's thread and hands each message to the hub's observers. */
class MessageHandler(private val hub: MessageHub, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        hub.dispatch(msg)
    }
}
