/*
 * Acts on a Boolean result: true switches the view to the joined layout and reloads the step
 * total, while false shows a generic ApiException and the default join state.
 */
package app.challenge.detail

import app.common.api.ChangeListeners
import app.network.ApiException

class JoinStatusHandler(
    private val presenter: ActivityDetailPresenter,
    private val activityId: String,
) : (ChangeListeners<Boolean>, Boolean) -> Unit {

    override fun invoke(before: ChangeListeners<Boolean>, result: Boolean) {
        presenter.view.view.unloading()

        if (result) {
            presenter.view.view.showJoinButtonHidden()
            presenter.view.view.showJoinButtonActive()
            presenter.view.view.showMainContent()
            // Passing false skips the health-connected reload, so steps are fetched only when a
            // token exists.
            presenter.loadTotalSteps(activityId, false)
        } else {
            presenter.view.view.showError(ApiException())
            presenter.view.view.showDefaultState()
        }
    }
}
