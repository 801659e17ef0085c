/*
 * A no-argument callback that asks the challenge detail screen's navigator to open the data-source
 * switcher; it does nothing if navigator is null.
 */
package app.challenge

import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity

class ChallengeDetailDismissAction(val activity: ChallengeDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.presenter.view.navigator?.openSwitchDataSource()
    }
}
