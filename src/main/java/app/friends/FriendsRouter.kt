package app.friends

import annotations.ClassBinding
import annotations.ClassRequestRoute
import annotations.ToggleKey
import app.friend2.FriendBean
import com.zalvolia.health.app.friends.addByPhoneNumber.AddByPhoneNumberActivity
import com.zalvolia.health.app.friends.newFriends.NewFriendsActivity
import com.zalvolia.health.app.friends.search.SearchFriendActivity

interface FriendsRouter {
    /**
     * Opens new friends for a result with request code 0, with the list annotated under key
     * "list".
     */
    @ClassRequestRoute(clazz = NewFriendsActivity::class, requestCode = 0)
    fun openNewFriends(@ToggleKey(key = "list") list: List<FriendBean>)

    @ClassBinding(clazz = AddByPhoneNumberActivity::class)
    fun openAddByPhoneNumber()

    /**
     * Search gets the friend list under the same "list" key that new friends use.
     */
    @ClassBinding(clazz = SearchFriendActivity::class)
    fun openSearchFriend(@ToggleKey(key = "list") list: List<FriendBean>)
}
