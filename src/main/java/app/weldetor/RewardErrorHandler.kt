/*
 * Turns reward API errors into view feedback by checking the error code against codes held by
 * WeldeTorPresenter. codeDetailNotFound, codeListEmpty and codeRedeemFailed show the server
 * message with true. codeRewardClaimed, codeStampLimit and codeCardExpired show it with false. Any
 * other code goes to showError.
 */
package app.weldetor

import app.common.api.getErrorData
import app.common.api.isErrorCode
import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class RewardErrorHandler(private val presenter: WeldeTorPresenter) : (ApiException) -> Unit {

    override fun invoke(apiException: ApiException) {
        // The first group is checked first, so a code matching both groups takes the true branch.
        if (!isErrorCode(presenter.codeDetailNotFound, apiException) && !isErrorCode(presenter.codeListEmpty, apiException) && !isErrorCode(presenter.codeRedeemFailed, apiException)) {
            if (isErrorCode(presenter.codeRewardClaimed, apiException) || isErrorCode(presenter.codeStampLimit, apiException) || isErrorCode(presenter.codeCardExpired, apiException)) {
                val view = presenter.view
                val baseResp = apiException.getErrorData<BaseResp>()
                var message = baseResp?.message
                // A missing error body or message falls back to an empty string.
                if (message == null) {
                    message = ""
                }
                view.showMessage(message, false)
            } else {
                presenter.view.showError(apiException)
            }
        } else {
            val view2 = presenter.view
            val baseResp2 = apiException.getErrorData<BaseResp>()
            var message2 = baseResp2?.message
            if (message2 == null) {
                message2 = ""
            }
            view2.showMessage(message2, true)
        }
    }
}
