/*
 * Base logger that filters messages by level and leaves the actual output to the subclass's write.
 */
package app.logging

import app.logging.LogLevel.DEBUG
import app.logging.LogLevel.ERROR
import app.logging.LogLevel.INFO

abstract class Logger2(var debug: LogLevel = INFO) {

    abstract fun write(level: LogLevel, msg: String)

    fun debug(msg: String) {
        log(DEBUG, msg)
    }

    fun error(msg: String) {
        log(ERROR, msg)
    }

    fun info(msg: String) {
        log(INFO, msg)
    }

    fun log(level: LogLevel, msg: String) {
        // A message passes when its level is at or above the threshold. With the default INFO,
        // debug is dropped, while info and error are written.
        if (debug.ordinal <= level.ordinal) {
            write(level, msg)
        }
    }

    fun isEnabled(level: LogLevel): Boolean {
        return debug.ordinal <= level.ordinal
    }
}
