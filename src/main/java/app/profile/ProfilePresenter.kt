/*
 * Entry points for the profile screen: start loading and claim the reward.
 */
package app.profile

interface ProfilePresenter {

    fun start()

    fun claimReward()

}
