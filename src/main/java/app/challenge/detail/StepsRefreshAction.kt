/*
 * After a Boolean result, hides loading and shows the steps captured at construction, then fetches
 * the stored total again through loadTotalSteps.
 */
package app.challenge.detail

import app.common.api.ChangeListeners

class StepsRefreshAction(
    private val presenter: ActivityDetailPresenter,
    private val steps: Int,
    private val activityId: String,
) : (ChangeListeners<Boolean>, Boolean) -> Unit {

    override fun invoke(before: ChangeListeners<Boolean>, result: Boolean) {
        presenter.view.view.unloading()
        presenter.view.view.showStepsRefreshed(steps)
        presenter.loadTotalSteps(activityId, false)
    }
}
