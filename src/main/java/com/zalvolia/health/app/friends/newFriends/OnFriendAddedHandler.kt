/*
 * Runs once an accept-friend call succeeds: shows a success message, sets the bean's sortOrder to
 * 1 and refreshes the whole list so the row is redrawn.
 */
package com.zalvolia.health.app.friends.newFriends

import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.hangseng.gbawellness.R
import app.friend2.FriendBean

class OnFriendAddedHandler(
    private val activity: NewFriendsActivity,
    private val state: FriendBean,
    private val recyclerView: RecyclerView
) : (BaseResp) -> Unit {

    override fun invoke(resp: BaseResp) {
        activity.contactPresenter.showSuccess(R.string.addSuccessfully)
        // The bean is changed in place, so the list only shows the change after the refresh below.
        state.sortOrder = 1
        val adapter = this.recyclerView.adapter
        // With no adapter attached there is nothing to redraw, and the step is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }
}
