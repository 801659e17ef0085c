package ac

import android.os.HandlerThread
import android.os.Message
import java.util.Observable

/** The app-wide message centre: messages posted to its handler thread reach every observer on the main thread. */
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
