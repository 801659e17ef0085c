/*
 * On a Boolean result, hides loading and fetches the step total again through the token-checked
 * path. It then pushes true into a new Boolean StateHolder and opens the points screen with the
 * ChallengeOverEntity in the bundle. The result value itself is not checked.
 */
package app.challenge.detail

import app.challenge2.ChallengeOverEntity
import app.common.api.ChangeListeners
import app.common.api.StateHolder

class JoinResultHandler(
    private val presenter: ActivityDetailPresenter,
    private val activityId: String,
    private val callback: ChallengeOverEntity,
) : (ChangeListeners<Boolean>, Boolean) -> Unit {

    override fun invoke(before: ChangeListeners<Boolean>, result: Boolean) {
        presenter.view.view.unloading()
        presenter.loadTotalSteps(activityId, false)
        StateHolder.createBooleanData(null).notifyValue(true)
        presenter.view.router?.openPointsShow(androidx.core.os.bundleOf(app.bridge.Y.a(5099) to callback))
    }
}
