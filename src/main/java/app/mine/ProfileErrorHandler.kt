package app.mine

import app.common.api.ChangeListeners
import app.network.ApiException

// 失败：关闭加载状态
class ProfileErrorHandler(private val dep: ProfileModule) : (ChangeListeners, ApiException) -> Unit {
    /**
     * Only clears the refreshing and loading states; shown data stays.
     */
    override fun invoke(tag: ChangeListeners, error: ApiException) {
        dep.creator.view.setRefreshing(false)
        dep.creator.view.unLoading()
    }
}
