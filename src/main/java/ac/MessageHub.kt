package ac

import android.os.HandlerThread
import android.os.Message
import java.util.Observable

/** The app-wide message centre: observers get every message posted to its handler thread. */
class MessageHub : Observable() {
    var thread: HandlerThread? = null
    var handler: MessageHandler? = null
    var isStop = false

    fun dispatch(msg: Message) {
        if (isStop) return
        setChanged()
        notifyObservers(msg)
    }
}
