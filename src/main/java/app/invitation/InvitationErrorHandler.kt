/*
 * Handles a failed invitation-code request by ending the view's loading state and then showing its
 * failure state. The exception and listeners are ignored. The bundle's view is cast on every call,
 * so it must implement InvitationView or a ClassCastException is thrown.
 */
package app.invitation

import app.common.api.ChangeListeners
import com.zalvolia.retrofit_data.entity.resposne.MyInvitationCodeResp
import app.network.ApiException

class InvitationErrorHandler(private val presenter: InvitationPresenter) : (ChangeListeners<MyInvitationCodeResp>, ApiException) -> Unit {
    override fun invoke(changeListeners: ChangeListeners<MyInvitationCodeResp>, exception: ApiException) {
        (presenter.mvpBundle.view as InvitationView).unloading()
        (presenter.mvpBundle.view as InvitationView).onFail()
    }
}
