/*
 * Sends a verification email through the MVP component's model and shows a loading state while the
 * request runs. On success it writes a new MyProfileEditReq into the shared ProfileEditStore and
 * then calls onEmailSent on the view. On failure it hands the ApiException to the view.
 */
package app.email

import app.common.api.ApiCallbackBuilder
import app.health.email.EmailSendApi
import app.mvp.MvpComponent
import app.profile2.ProfileEditStore
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq
import com.zalvolia.retrofit_data.entity.request.SendEmailReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class EmailPresenter(
    private val viewRef: MvpComponent<EmailView, EmailSendApi, Void>,
    private val api: LifecycleOwner?
) {

    fun sendVerificationEmail(email: String) {
        // The request lambda shows loading before the call. Both handlers below dismiss it, so
        // either outcome leaves the view idle.
        val apiCallbackBuilder = ApiCallbackBuilder<BaseResp>(false) {
            viewRef.view.showLoading()
            viewRef.model.sendEmail(SendEmailReq(email))
        }
        apiCallbackBuilder.setOnSuccess {
            viewRef.view.dismissLoading()
            ProfileEditStore.getInstance().setValue(MyProfileEditReq(null, null, null, ""))
            viewRef.view.onEmailSent(email)
        }
        apiCallbackBuilder.setOnFail { apiException ->
            viewRef.view.dismissLoading()
            viewRef.view.showErrorMsg(apiException)
        }
        apiCallbackBuilder.subscribe()
    }
}
