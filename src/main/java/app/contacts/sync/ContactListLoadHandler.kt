package app.contacts.sync

import app.common.api.ChangeListeners

class ContactListLoadHandler(val presenter: ContactSyncPresenter) : (ChangeListeners<List<Any?>>, List<Any?>) -> Unit {
    override fun invoke(listeners: ChangeListeners<List<Any?>>, list: List<Any?>) {
        presenter.host.view.unLoading()
        // Loading is cleared first in both branches. An empty result refreshes the view instead of
        // showing items.
        if (list.isEmpty()) {
            presenter.host.view.refresh()
        } else {
            presenter.host.view.showItems(list)
        }
    }
}
