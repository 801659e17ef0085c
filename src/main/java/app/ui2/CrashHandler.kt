/*
 * Handles uncaught exceptions, but only while the session reports debuggable. In that case it
 * prints the stack trace to a string and opens ErrorActivity in a new task with the title and the
 * trace. mContext is lateinit, so it must be assigned before the first crash arrives.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import app.listeners.DateFormats
import app.bridge.NativeUtils
import app.listeners.SessionManager
import com.zalvolia.health.app.ErrorActivity
import java.io.PrintWriter
import java.io.StringWriter

class CrashHandler : Thread.UncaughtExceptionHandler {
    lateinit var mContext: Context

    /**
     * 这个是最关键的函数，当程序中有未被捕获的异常，系统将会自动调用 #uncaughtException 方法
     * thread 为出现未捕获异常的线程，ex 为未捕获的异常，有了 ex 我们就可以得到异常信息。
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        val debuggable: Boolean = SessionManager.instance.debuggable
        // When not debuggable this method does nothing, so the exception is neither shown nor
        // passed on from here.
        if (debuggable) {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            ex.printStackTrace(printWriter)

            val errMsg = stringWriter.toString()

            val dateLocal: DateFormats = DateFormats
            val context: Context = mContext
            val intent = Intent(mContext, ErrorActivity::class.java)
            // 以新任务启动错误页面
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(NativeUtils.getString(1204), "Crash!")  // the key ErrorActivity reads the title with
            intent.putExtra("message", errMsg)
            // Starting an activity from a context that may not be an Activity relies on the
            // NEW_TASK flag added above.
            context.startActivity(intent)
        }
    }

    companion object {
        @JvmField
        val instance = CrashHandler()
    }
}
