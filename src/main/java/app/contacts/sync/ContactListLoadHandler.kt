/*
 * Ends a contact list load for a ContactSyncPresenter: the loading state is cleared first, then an
 * empty list refreshes the view and any other list is shown as items.
 */
package app.contacts.sync

import app.common.api.ChangeListeners
import app.friend2.FriendBean

class ContactListLoadHandler(val presenter: ContactSyncPresenter) : (ChangeListeners<List<FriendBean>>, List<FriendBean>) -> Unit {
    override fun invoke(listeners: ChangeListeners<List<FriendBean>>, list: List<FriendBean>) {
        presenter.host.view.unLoading()
        if (list.isEmpty()) {
            presenter.host.view.refresh()
        } else {
            presenter.host.view.showItems(list)
        }
    }
}
