package ac

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Takes each message on the hub's thread and hands a copy to the hub's observers on the main thread,
 * where they touch their views (the looper recycles the original once this returns).
 */
class MessageHandler(private val hub: MessageHub, looper: Looper) : Handler(looper) {
    private val main = Handler(Looper.getMainLooper())

    override fun handleMessage(msg: Message) {
        val copy = Message.obtain(msg)
        main.post { hub.dispatch(copy) }
    }
}
