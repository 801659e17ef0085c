package quiz

import android.text.TextUtils
import android.view.View
import app.listeners.SessionManager
import com.zalvolia.health.app.challenge.answer.AnswerChallengeDetailActivity

/**
 * The quiz detail's button: without a session the login options open; otherwise mode 0 opens the
 * result of an answered quiz and any other mode starts answering.
 */
class AnswerClickListener(
    private val activity: AnswerChallengeDetailActivity,
    private val question: QuestionOfChallenge,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (TextUtils.isEmpty(SessionManager.instance.token)) {
            activity.viewModel.openLoginOption()
            return
        }
        if (mode == 0) {
            activity.viewModel.openAnswerResult(androidx.core.os.bundleOf(app.bridge.NativeUtils.a(6226) to question))
        } else {
            activity.viewModel.openAnswerChallenge(androidx.core.os.bundleOf(app.bridge.NativeUtils.a(120) to question))
        }
    }
}
