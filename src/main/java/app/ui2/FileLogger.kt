/*
 * One file logger per process: log() stamps a message with the time and posts it with code 666 to
 * a background HandlerThread, where MessageCallbackHandler receives it. The thread and handler are
 * created only when the startup check in init passes. Otherwise logHandler stays null and log()
 * drops every message. The log file is created lazily and shares this object's date format with
 * log().
 */
package app.ui2

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import app.bridge.NativeUtils
import java.io.File
import java.text.SimpleDateFormat
import app.functions.OneArgFunction

class FileLogger(val context: Context) {
    companion object {
        @JvmField
        var instance: FileLogger? = null

        /** One logger per process, made on the application context by the first caller. */
        fun getInstance(context: Context): FileLogger =
            instance ?: FileLogger(context.applicationContext).also { instance = it }
    }

    /**
     * Lazy, so the name is built at the first write, after init has set dateFormat.
     */
    val logFile: Lazy<File> = lazy { LogFileFactory(this).invoke() }
    private var logThread: HandlerThread? = null
    private var logHandler: Handler? = null
    val dateFormat: SimpleDateFormat
    val fileWriter: OneArgFunction<String, Unit>

    init {
        if (arrayOf(NativeUtils.getString(652), "UAT").any { it == "PRO" }) {
            if (logThread == null) {
                logThread = HandlerThread("log-thread0")
                logThread!!.start()
                logHandler = Handler(logThread!!.looper, MessageCallbackHandler(this))
            }
        }
        dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        fileWriter = FileLogWriter(this)
    }

    fun log(message: String) {
        val tag = "FileLog"
        val loggingEnabled = "PRO" != "PRO"
        if (loggingEnabled) {
            LogInfoAction(tag, message).invoke()
        }
        val msg = Message.obtain()
        msg.what = 666
        msg.obj = dateFormat.format(System.currentTimeMillis()) + ":" + message
        logHandler?.sendMessage(msg)
    }
}
