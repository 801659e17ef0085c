/*
 * Formats the today's-question string with the current date in parentheses, using the pattern from
 * NativeUtils.a(1743). It then sends the text to uiHandler, so it is handled on that handler's
 * thread; questionView only supplies the Context.
 */
package app.luckydraw.ui

import android.os.Handler
import android.os.Message
import app.bridge.NativeUtils
import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelAQView
import com.hangseng.gbawellness.R
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class TodayQuestionMessageTask(private val questionView: FerrisWheelAQView, private val uiHandler: Handler) : () -> Unit {
    override fun invoke() {
        val dateFormat = SimpleDateFormat(NativeUtils.a(1743))
        val todayQuestion = MessageFormat.format(questionView.context.getString(R.string.today_s_question),
            "(${dateFormat.format(Calendar.getInstance().time)})")
        uiHandler.sendMessage(Message.obtain(uiHandler, 0, todayQuestion))
    }
}
