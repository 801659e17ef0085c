/*
 * Immutable record in which isdone and receiveStatus are plain Int codes and both times are Long
 * values.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ChallengeCurrentItem(
    val id: String,
    val uid: String,
    val isdone: Int,
    val receiveStatus: Int,
    val continuousComplianceDays: Int,
    val startTime: Long,
    val createTime: Long,
)
