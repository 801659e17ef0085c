package app.contacts.sync

import app.common.api.ChangeListeners
import app.network.ApiException

class ContactSyncErrorHandler(val presenter: ContactSyncPresenter) : (ChangeListeners<List<Any?>>, ApiException) -> Unit {
    override fun invoke(listeners: ChangeListeners<List<Any?>>, e: ApiException) {
        // Any ApiException stops loading and hides content. The exception itself is never
        // inspected.
        presenter.host.view.unLoading()
        presenter.host.view.hideContent()
    }
}
