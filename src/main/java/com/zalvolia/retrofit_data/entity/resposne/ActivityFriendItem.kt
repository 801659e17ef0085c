/*
 * One friend's activity entry, with rank, steps, received integral and completion time; it has
 * both avatar and avatarUrl fields.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ActivityFriendItem(
    val receivedIntegral: Int,
    val uid: String,
    val avatarUrl: String,
    val completeTime: String,
    val rank: Int,
    val avatar: String,
    val steps: Int,
    val nickname: String,
)
