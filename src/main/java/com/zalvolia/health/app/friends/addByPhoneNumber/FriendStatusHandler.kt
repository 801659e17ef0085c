/*
 * Handles a tap on a contact found by phone number. For a contact with sortOrder 0 it requests the
 * "add-friend" action, sends a friend application with the contact's uid and mobile, and on
 * success shows the "application sent" toast.
 */
package com.zalvolia.health.app.friends.addByPhoneNumber

import com.zalvolia.retrofit_data.entity.request.FriendApplyReq
import com.hangseng.gbawellness.R
import app.friend2.FriendBean
import result.toApiCall
import app.common.api.ApiCallBuilder

class FriendStatusHandler(private val activity: AddByPhoneNumberActivity) : (FriendBean) -> Unit {

    override fun invoke(state: FriendBean) {
        // Only sortOrder 0 sends an application; any other value makes the tap do nothing.
        if (state.sortOrder == 0) {
            activity.intentRequester.request("add-friend") {
                ApiCallBuilder(false, {
                    val req = FriendApplyReq(state.uid, state.mobile)
                    activity.apiService.applyFriend(req).toApiCall(activity)
                }, 1).setOnSuccess {
                    activity.successToast.showSuccess(R.string.applySended)
                }
            }
        }
    }
}
