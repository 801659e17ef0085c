/*
 * An immutable record of a friend's entry in an activity, holding steps, rank, received integral,
 * avatars and completion time, all declared non-null.
 */
package com.zalvolia.retrofit_data.entity.data

data class ActivityFriendItem(
    val activityId: Int,
    val avatar: String,
    val createtime: Int,
    val friendid: Int,
    val id: Int,
    val nickname: String,
    val steps: Int,
    val thumb: String,
    val uid: Int,
    val receivedIntegral: Int,
    val rank: Int,
    val avatarUrl: String,
    val completeTime: String
)
