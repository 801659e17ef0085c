/*
 * Friend activity entries kept with a separate entry for self.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ActivityFriendMoreData(val friend: List<ActivityFriendItem>, val self: ActivityFriendItem)
