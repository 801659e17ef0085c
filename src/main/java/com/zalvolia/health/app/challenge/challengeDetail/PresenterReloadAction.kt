/*
 * Asks the presenter to load the detail for the activity's current challengeId again.
 */
package com.zalvolia.health.app.challenge.challengeDetail

class PresenterReloadAction(private val activity: ChallengeDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.presenter.loadActivityDetail(activity.challengeId)
    }
}
