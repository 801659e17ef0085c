/*
 * One leaderboard row of step and integral totals; continueDays may be null.
 */
package com.zalvolia.retrofit_data.entity.data

data class FriendLeaderBoardVo(
    val actualTotalSteps: Int,
    val avatar: Int,
    val nickname: String,
    val thumb: String,
    val totalIntegral: Int,
    val continueDays: Int?
)
