/*
 * Navigation action that, when invoked with a HomeNavigator, opens the answer-challenge detail
 * screen and passes the question's position in a bundle.
 */
package app.home.banner

import app.home.presenter.HomeNavigator
import app.screen.QuestionState

class ChallengeAttachAction(val item: QuestionState) : (HomeNavigator) -> Unit {
    override fun invoke(arg: HomeNavigator) {
        arg.openAnswerChallengeDetail(androidx.core.os.bundleOf(app.bridge.NativeUtils.a(865) to item.position))
    }
}
