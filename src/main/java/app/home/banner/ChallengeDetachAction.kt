/*
 * Same shape as the attach action, but it opens the plain challenge detail screen and passes the
 * question's position under its own key.
 */
package app.home.banner

import app.home.presenter.HomeNavigator
import app.screen.QuestionState

class ChallengeDetachAction(val item: QuestionState) : (HomeNavigator) -> Unit {
    override fun invoke(arg: HomeNavigator) {
        arg.openChallengeDetail(androidx.core.os.bundleOf(app.bridge.Y.a(1307) to item.position))
    }
}
