/*
 * Holds one ranked board entry, where only continueDays may be null.
 */
package com.zalvolia.retrofit_data.entity.data

data class MyBoardVo(
    val actualTotalSteps: Int,
    val avatar: Int,
    val nickname: String,
    val order: Int,
    val thumb: String,
    val totalIntegral: Int,
    val continueDays : Int?//连续天数
)
