/*
 * Immutable pair of a name and its Long receivedTime value.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class SCHistoryData(
    val name: String,
    val receivedTime: Long
) // 领取时间
