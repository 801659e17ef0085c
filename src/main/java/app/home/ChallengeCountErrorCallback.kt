/*
 * On a challenge-count API failure, turns off the view's loading state, then reports the failure;
 * the exception goes unread.
 */
package app.home

import app.common.api.ChangeListeners
import app.network.ApiException

class ChallengeCountErrorCallback(val presenter: ChallengeCountPresenter): (ChangeListeners<Int>, ApiException) -> Unit {
    override fun invoke(p1: ChangeListeners<Int>, p2: ApiException) {
        presenter.mvp.view.unLoading()
        presenter.mvp.view.onFail()
    }
}
