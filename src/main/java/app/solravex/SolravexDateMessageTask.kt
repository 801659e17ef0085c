/*
 * Formats today's date off the main thread and wraps it in parentheses. It then fills it into the
 * today's-question string resource and posts the result to the given Handler as a message with
 * what 0.
 */
package app.solravex

import android.os.Handler
import android.os.Message
import app.bridge.NativeUtils
import com.zalvolia.health.app.luckydraw.solravex.SolravexAQView
import com.hangseng.gbawellness.R
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class SolravexDateMessageTask(
        private val view: SolravexAQView,
        private val handler: Handler,
) : () -> Unit {
    override fun invoke() {
        val formatStr = NativeUtils.decode(4554)
        val dateFormat = SimpleDateFormat(formatStr)

        val template = view.context.getString(R.string.today_s_question)
        val stringBuilder = buildString {
            append('(')
            append(dateFormat.format(Calendar.getInstance().getTime()))
            append(')')
        }

        // The bracketed date is passed to MessageFormat as argument 0 of the template.
        val fString = MessageFormat.format(template, stringBuilder)
        // obj must be a String, because MessageStringCallback casts it on the receiving side.
        val message = Message.obtain(handler, 0, fString)
        handler.sendMessage(message)
    }
}
