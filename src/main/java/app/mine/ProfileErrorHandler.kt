/*
 * On a failed profile load, stops both the refresh indicator and the loading state; whatever
 * profile was shown before stays on screen.
 */
package app.mine

import app.common.api.ChangeListeners
import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.MyProfileData

// 失败：关闭加载状态
class ProfileErrorHandler(private val dep: ProfileModule) : (ChangeListeners<MyProfileData>, ApiException) -> Unit {
    override fun invoke(tag: ChangeListeners<MyProfileData>, error: ApiException) {
        dep.creator.view.setRefreshing(false)
        dep.creator.view.unLoading()
    }
}
