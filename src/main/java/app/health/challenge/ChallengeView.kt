/*
 * Screen callbacks for loading, the summary, error tips and a reward.
 */
package app.health.challenge

import app.network.ApiException

interface ChallengeView {
    fun showLoading()
    fun hideLoading()
    fun showSummary(summary: ChallengeSummary)
    fun showErrorTips(error: ApiException)
    fun showReward(integral: Int)
}
