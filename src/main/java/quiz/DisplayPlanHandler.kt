package quiz

import android.view.View
import com.zalvolia.health.R
import com.zalvolia.health.app.challenge.answer.AnswerChallengeResultActivity

/**
 * Display plan of the banner component under a quiz result: the component chosen by the quiz's
 * componentType shows only while it has something to show.
 */
class DisplayPlanHandler(private val activity: AnswerChallengeResultActivity) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        val id = when (activity.questionData.componentType) {
            1 -> R.id.membership_benefits3
            2 -> R.id.fin_fit1
            3 -> R.id.fin_fit2
            else -> return
        }
        activity.findViewById<View>(id)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
