/*
 * Submits an invitation code and reports the result to the view. The request block shows loading
 * and asks the service for the call. On success, loading is hidden and, if the flag is set, the
 * earned integral is shown and the screen closes. On failure, loading is hidden and the error is
 * shown.
 */
package app.invitation2

import app.common.api.ApiCallbackBuilder
import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.CommitInvitationResp

class InvitationPresenterImpl(
    private val view: InvitationView,
    private val model: InvitationService
) : InvitationPresenter {

    override fun commitInvitation(code: String) {
        val request = ApiCallbackBuilder<CommitInvitationResp>(false, {
            view.showLoading()
            model.commitInvitation(code)
        })
        request.setOnSuccess { resp: CommitInvitationResp ->
            view.hideLoading()
            // When flag is false, the view only loses its loading state and stays open, with no
            // message.
            if (resp.data.flag) {
                view.success(resp.data.integral)
                view.close()
            }
        }
        request.setOnFail { error: ApiException ->
            view.hideLoading()
            view.showError(error)
        }
        // Nothing happens before subscribe, including showLoading, since both run inside the
        // request block.
        request.subscribe()
    }

    override fun close() {
        view.close()
    }
}
