/*
 * BaseResp subclass wrapping a list of ActivityFriendItem imported from the data package, not this
 * one.
 */
package com.zalvolia.retrofit_data.entity.resposne

import com.zalvolia.retrofit_data.entity.data.ActivityFriendItem

data class ActivityFriendListResp(
    val data: List<ActivityFriendItem>
) : BaseResp()
