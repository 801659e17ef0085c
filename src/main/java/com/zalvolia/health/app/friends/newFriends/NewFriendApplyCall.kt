/*
 * When invoked, builds the accept-friend call for one FriendBean, sending its uid and mobile
 * through the activity's nameBinding and wrapping the response as an ApiCall bound to the
 * activity.
 */
package com.zalvolia.health.app.friends.newFriends

import com.zalvolia.retrofit_data.entity.request.FriendApplyReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import call.ApiCall
import app.friend2.FriendBean
import result.toApiCall

class NewFriendApplyCall(
    private val state: FriendBean,
    private val activity: NewFriendsActivity
) : () -> ApiCall<BaseResp> {

    override fun invoke(): ApiCall<BaseResp> {
        // A new request is built on every invocation from the bean's current fields.
        val req = FriendApplyReq(state.uid, state.mobile)
        return activity.nameBinding.acceptFriend(req)
            .toApiCall(activity)
    }
}
