package app.home.banner

import android.view.View
import app.screen.QuestionState

/**
 * Opens the card's challenge through the adapter's presenter: kind 0 the quiz detail, any other
 * kind the plain challenge detail.
 */
class NextAction(
    private val adapter: HomeBannerAdapter,
    private val item: QuestionState,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            adapter.clickListener.withNavigator(ChallengeAttachAction(item))
        } else {
            adapter.clickListener.withNavigator(ChallengeDetachAction(item))
        }
    }
}
