/*
 * Submits a profile edit and moves the view through loading, then success or failure. The
 * builder's block shows loading and runs the request bound to lifecycleOwner. On success, the
 * submitted request is also published to the ProfileEditStore singleton for its observers.
 */
package app.profile2

import androidx.lifecycle.LifecycleOwner

import result.bindLifecycle
import app.common.api.ApiCallbackBuilder
import app.mvp.MvpComponent

import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

open class ProfileEditPresenter(
    val mvp : MvpComponent<ProfileEditView, ProfileEditApi, Void>,
    val lifecycleOwner: LifecycleOwner
) {

    open fun submitProfileEdit(request: MyProfileEditReq) {
        val builder = ApiCallbackBuilder<BaseResp>(false) {
            mvp.view.showLoading()
            mvp.model.editProfile(request).bindLifecycle(lifecycleOwner)
        }
        builder.setOnSuccess {
            mvp.view.hideLoading()
            mvp.view.onEditSuccess()
            ProfileEditStore.getInstance().setValue(request)
        }
        builder.setOnFail {
            mvp.view.hideLoading()
            mvp.view.showErrorTips(it)
        }
        // The success and fail handlers are set before subscribe, so they are in place when the
        // call starts.
        builder.subscribe()
    }

}
