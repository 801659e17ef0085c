/*
 * Screen contract driven by ProfileLoadedHandler and ProfileErrorHandler. It covers loading and
 * refresh state, the profile fields, completion progress and one of three level badges.
 */
package app.mine

import com.zalvolia.retrofit_data.entity.resposne.MyProfileData

interface MyProfileView {
    fun onLoading()
    fun unLoading()
    fun showProfile(data: MyProfileData)
    fun setRefreshing(refreshing: Boolean)

    fun showCompletionProgress(progress: Int, isIncomplete: Boolean, canReceiveReward: Boolean)

    fun showUid(uid: String)
    fun showMobile(mobile: String)

    fun showEvenLevelBadge()
    fun showLevelOneBadge()
    fun showOddLevelBadge()
}
