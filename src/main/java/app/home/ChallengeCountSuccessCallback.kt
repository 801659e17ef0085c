/*
 * On a successful challenge-count response, turns off the view's loading state, then shows the
 * returned count.
 */
package app.home

import app.common.api.ChangeListeners

class ChallengeCountSuccessCallback(val presenter: ChallengeCountPresenter): (ChangeListeners<Int>, Int) -> Unit {
    override fun invoke(p1: ChangeListeners<Int>, p2: Int) {
        presenter.mvp.view.unLoading()
        presenter.mvp.view.showChallengeCount(p2)
    }
}
