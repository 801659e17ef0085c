/*
 * Pushes a loaded profile into the view through the module's MvpComponent. A null profile skips
 * every UI update, but refreshing and loading are still turned off either way.
 */
package app.mine

import app.common.api.ChangeListeners
import com.zalvolia.retrofit_data.entity.resposne.MyProfileData

// 成功：刷新 UI -> 关闭加载状态
class ProfileLoadedHandler(private val dep: ProfileModule) : (ChangeListeners<MyProfileData>, MyProfileData?) -> Unit {
    override fun invoke(tag: ChangeListeners<MyProfileData>, data: MyProfileData?) {
        val view = dep.creator.view
        data?.let { profile ->
            view.showProfile(profile)
            // Levels outside 1 to 5 show no badge at all.
            when (profile.level) {
                1 -> view.showLevelOneBadge()
                2, 4 -> view.showEvenLevelBadge()
                3, 5 -> view.showOddLevelBadge()
            }
            // For completedCount 1: 1/6.0*100 = 16.66, truncated to 16, so the view gets 84. At 6
            // it gets 0 and isIncomplete false.
            val completedProgress = (profile.completedCount / 6.0f * 100).toInt()
            view.showCompletionProgress(100 - completedProgress, profile.completedCount < 6, profile.receive)
            view.showUid(profile.uid)
            view.showMobile(profile.mobile)
        }
        view.setRefreshing(false)
        view.unLoading()
    }
}
