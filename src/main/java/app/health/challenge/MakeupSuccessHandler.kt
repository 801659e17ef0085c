/*
 * On make-up success, hides loading, passes the day to showReward, then reloads the summary so the
 * rows show the new state.
 */
package app.health.challenge

import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class MakeupSuccessHandler(private val presenter: ChallengePresenter, private val day: Int) :
    (BaseResp) -> Unit {
    override fun invoke(response: BaseResp) {
        presenter.view.mvpView.hideLoading()
        presenter.view.mvpView.showReward(day)
        presenter.loadSummary()
    }
}
