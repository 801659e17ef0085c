/*
 * Holds friend entries plus a self entry, and serializing it also serializes every
 * ActivityFriendItem.
 */
package com.zalvolia.retrofit_data.entity.resposne

import com.zalvolia.retrofit_data.entity.data.ActivityFriendItem
import java.io.Serializable

data class FriendRank(
    val friend: List<ActivityFriendItem>,
    val self: ActivityFriendItem
):Serializable
