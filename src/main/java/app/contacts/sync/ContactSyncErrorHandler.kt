/*
 * Handles a failed contact load for a ContactSyncPresenter by ending the loading state and hiding
 * the content; both the listeners and the ApiException are ignored.
 */
package app.contacts.sync

import app.common.api.ChangeListeners
import app.friend2.FriendBean
import app.network.ApiException

class ContactSyncErrorHandler(val presenter: ContactSyncPresenter) : (ChangeListeners<List<FriendBean>>, ApiException) -> Unit {
    override fun invoke(listeners: ChangeListeners<List<FriendBean>>, e: ApiException) {
        presenter.host.view.unLoading()
        presenter.host.view.hideContent()
    }
}
