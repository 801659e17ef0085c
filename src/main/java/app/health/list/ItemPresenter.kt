/*
 * Contract for loading a contact group's FriendBean list and reporting the selected LocalContacts.
 */
package app.health.list

import app.common.api.ApiCallbackBuilder
import app.friend2.FriendBean
import app.friend2.LocalContacts

interface ItemPresenter {
    fun setOnItemSelected(listener: (LocalContacts) -> Unit)
    fun loadItems(contacts: LocalContacts, callback: ApiCallbackBuilder.ApiResultCallback<List<FriendBean>>)
}
