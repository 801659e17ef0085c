/*
 * Checks the entered email and, if it is valid, requests a verification code through a
 * lifecycle-bound call, opening the verify page on success. An invalid address, or a failure whose
 * server code is 100024, only dismisses the dialog; other failures show error tips.
 */
package app.health.email

import androidx.lifecycle.LifecycleOwner
import app.common.api.ApiCallBuilder
import app.mvp.MvpComponent
import app.network.ServerErrorException
import result.ApiResultMapper
import app.profile3.ProfileInputPresenter
import app.profile3.LoadingView
import app.ui2.Utils
import com.zalvolia.retrofit_data.entity.request.SendEmailReq

class EmailVerifyPresenter(
    private val mvp: MvpComponent<LoadingView, EmailSendApi, EmailVerifyRouter>,
    private val lifecycleOwner: LifecycleOwner,
) : ProfileInputPresenter {
    override fun submitInput(email: String) {
        // An address rejected by Utils.isEmail sends no request and shows no loading.
        if (!Utils.isEmail(email)) {
            mvp.view.dismissDialog()
        } else {
            val builder = ApiCallBuilder(false) {
                mvp.view.showLoading()
                ApiResultMapper.bindLifecycle(
                    mvp.api.sendEmail(SendEmailReq(email)),
                    lifecycleOwner,
                )
            }
            builder.setOnSuccess { baseResp ->
                mvp.router?.openVerifyEmail(email)
                mvp.view.hideLoading()
            }
            builder.setOnFail { apiException ->
                mvp.view.hideLoading()
                // Only a ServerErrorException cause supplies a code. Any other cause becomes -999,
                // which never matches 100024, so it falls through to showErrorTips.
                val errorCode = when (val throwable = apiException.cause) {
                    is ServerErrorException -> throwable.code
                    else -> -999
                }
                if (errorCode == 100024) {
                    mvp.view.dismissDialog()
                } else {
                    mvp.view.showErrorTips(apiException)
                }
            }
            builder.subscribe()
        }
    }
}
