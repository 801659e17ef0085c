/*
 * Runs a two-stage contact sync through the host's view and presenter. loadContacts checks the
 * view first: if it is loaded, loading is shown and a selection callback is registered; otherwise
 * the empty state is shown. When that callback receives LocalContacts with phone numbers,
 * loadContactsWithRemoteApi shows loading again and calls loadItems. The result handlers are
 * registered on a ChangeListeners wrapped in a ResultCallbackAdapter, with ContactListLoadHandler
 * as the value callback and ContactSyncErrorHandler as the event callback; both end the loading
 * state.
 */
package app.contacts.sync

import app.common.api.ChangeListeners
import app.friend2.FriendBean
import app.common.api.ResultCallbackAdapter
import app.friend2.LocalContacts
import app.health.list.ItemPresenter
import app.health.list.ItemView
import app.mvp.MvpComponent

class ContactSyncPresenter(val host: MvpComponent<ItemView, ItemPresenter, Nothing?>) {
    fun loadContacts() {
        if (host.view.isLoaded()) {
            host.view.onLoading()
            host.presenter.setOnItemSelected { contacts: LocalContacts ->
                host.view.unLoading()
                if (contacts.phones.isEmpty()) {
                    host.view.hideEmpty()
                } else {
                    loadContactsWithRemoteApi(contacts)
                }
            }
        } else {
            host.view.showEmpty()
        }
    }

    private fun loadContactsWithRemoteApi(contacts: LocalContacts) {
        host.view.onLoading()
        host.presenter.loadItems(
            contacts,
            ResultCallbackAdapter(ChangeListeners<List<FriendBean>>().apply {
                setValueCallback(ContactListLoadHandler(this@ContactSyncPresenter))
                setEventCallback(ContactSyncErrorHandler(this@ContactSyncPresenter))
            })
        )
    }
}
