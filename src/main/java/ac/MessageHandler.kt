package ac

import android.os.Handler
import android.os.Looper
import android.os.Message

/** Takes each message on the hub's thread and hands it to the hub's observers on the main thread, where they touch views. */
class MessageHandler(private val hub: MessageHub, looper: Looper) : Handler(looper) {
    private val main = Handler(Looper.getMainLooper())

    override fun handleMessage(msg: Message) {
        val copy = Message.obtain(msg)  // msg is recycled once this returns
        main.post { hub.dispatch(copy) }
    }
}
