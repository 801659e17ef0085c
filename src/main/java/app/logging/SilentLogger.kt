/*
 * While the threshold stays NONE, calls to debug, info and error never reach write.
 */
package app.logging

import app.logging.LogLevel.NONE

class SilentLogger : Logger2(NONE) {
    override fun write(level: LogLevel, msg: String) {
        System.err.println("should not see this - $level - $msg")
    }
}
