package com.zalvolia.health.app.friends.newFriends

import com.zalvolia.retrofit_data.entity.request.FriendApplyReq
import app.friend2.FriendBean
import result.toApiCall

class NewFriendApplyCall(
    private val state: FriendBean,
    private val activity: NewFriendsActivity
) : () -> Any {

    /**
     * Each invocation builds a fresh request and a new acceptFriend call.
     */
    override fun invoke(): Any {
        val req = FriendApplyReq(state.uid, state.mobile)
        return activity.apiService.value.acceptFriend(req)
            .toApiCall(activity)
    }
}
