/*
 * Loads the new-friends list and the friends list asynchronously, each delivered through an
 * ApiResultCallback.
 */
package app.friends

import app.common.api.ApiCallbackBuilder.ApiResultCallback
import app.friend2.FriendBean

interface FriendsDataSource {
    fun loadNewFriends(callback: ApiResultCallback<List<FriendBean>>)
    fun loadFriends(callback: ApiResultCallback<List<FriendBean>>)
}
