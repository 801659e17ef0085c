/*
 * Binds the entered email via EmailBindApi with a lifecycle-bound call. On success it updates the
 * shared profile store and tells the router; on failure it shows error tips.
 */
package app.health.email

import androidx.lifecycle.LifecycleOwner
import app.common.api.ApiCallBuilder
import app.mvp.MvpComponent
import result.ApiResultMapper
import app.profile2.ProfileEditStore
import app.profile3.ProfileInputPresenter
import app.profile3.LoadingView
import com.zalvolia.retrofit_data.entity.request.BindEmailReq
import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq

class EmailBindPresenter(
    private val mvp: MvpComponent<LoadingView, EmailBindApi, EmailBindRouter>,
    private val lifecycleOwner: LifecycleOwner,
) : ProfileInputPresenter {
    override fun submitInput(email: String) {
        // The lambda shows loading and builds the call bound to lifecycleOwner. Both handlers
        // below hide that loading.
        val builder = ApiCallBuilder(false) {
            mvp.view.showLoading()
            ApiResultMapper.bindLifecycle(
                mvp.api.bindEmail(BindEmailReq(email)),
                lifecycleOwner,
            )
        }
        builder.setOnSuccess { resp ->
            mvp.view.hideLoading()
            // The store update runs before onBindSuccess. A null router skips only the
            // notification.
            ProfileEditStore.getInstance().update(
                MyProfileEditReq(id = ""),
            )
            mvp.router?.onBindSuccess()
        }
        builder.setOnFail { apiException ->
            mvp.view.hideLoading()
            mvp.view.showErrorTips(apiException)
        }
        builder.subscribe()
    }
}
