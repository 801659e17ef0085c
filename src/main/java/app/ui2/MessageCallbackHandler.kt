/*
 * A Handler.Callback whose behaviour is fixed by which constructor built it. It either writes
 * logger messages or forwards every message to a given lambda.
 */
package app.ui2

import android.os.Handler
import android.os.Message

class MessageCallbackHandler private constructor(private val kind: Int, private val target: Any) :
    Handler.Callback {

    constructor(b: FileLogger): this(0, b)

    constructor(b: (Message) -> Boolean): this(1, b)

    override fun handleMessage(m: Message): Boolean {
        return when(kind) {
            // In FileLogger mode, only what 666 writes, and its obj must be a String. Every
            // message, including others, is reported as handled.
            0 -> {
                val b = target as FileLogger
                when (m.what) {
                    666 -> {
                        val msg = m.obj as String
                        b.fileWriter.invoke(msg)
                        true
                    }
                    else -> true
                }
            }
            else -> (target as (Message) -> Boolean).invoke(m)
        }
    }
}
