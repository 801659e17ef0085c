package app.friends

import annotations.ClassBinding
import annotations.ClassRequestRoute
import com.zalvolia.health.app.friends.addByPhoneNumber.AddByPhoneNumberActivity
import com.zalvolia.health.app.friends.newFriends.NewFriendsActivity
import com.zalvolia.health.app.friends.search.SearchFriendActivity

interface FriendsRouter {
    /**
     * Opens new friends for a result with request code 0, with the list in the extras under the
     * key the screen reads it with.
     */
    @ClassRequestRoute(clazz = NewFriendsActivity::class, requestCode = 0)
    fun openNewFriends(@annotations.ExtrasMarker extras: android.os.Bundle)

    @ClassBinding(clazz = AddByPhoneNumberActivity::class)
    fun openAddByPhoneNumber()

    /**
     * Search gets the friend list in the extras under the key the screen reads it with.
     */
    @ClassBinding(clazz = SearchFriendActivity::class)
    fun openSearchFriend(@annotations.ExtrasMarker extras: android.os.Bundle)
}
