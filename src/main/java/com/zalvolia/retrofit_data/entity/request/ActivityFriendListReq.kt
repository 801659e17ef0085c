/*
 * Request pairing a user id with an activity id.
 */
package com.zalvolia.retrofit_data.entity.request

data class ActivityFriendListReq(
    val uid : Int,
    val activityId : String
)
