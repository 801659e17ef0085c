/*
 * Screen contract that friends logic drives for loading state, errors, list display and the
 * add-by-phone action.
 */
package app.friends

import app.friend2.FriendBean

interface FriendsView {
    fun onLoading()
    fun unLoading()
    fun showError()
    fun showFriends(list: List<FriendBean>)
    fun showNewFriends(list: List<FriendBean>)
    fun onAddByPhoneNumberClick()
}
