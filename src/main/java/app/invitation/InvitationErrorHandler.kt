package app.invitation

import app.common.api.ChangeListeners
import app.network.ApiException

class InvitationErrorHandler(private val presenter: InvitationPresenter) : (ChangeListeners, ApiException) -> Unit {
    /**
     * On any failure, loading is stopped before the failure state shows; the view must be an
     * InvitationView.
     */
    override fun invoke(changeListeners: ChangeListeners, exception: ApiException) {
        (presenter.mvpBundle.view as InvitationView).unloading()
        (presenter.mvpBundle.view as InvitationView).onFail()
    }
}
