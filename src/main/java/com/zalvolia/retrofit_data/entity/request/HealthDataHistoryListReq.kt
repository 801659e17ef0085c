/*
 * History list request bounded by start and end times given as longs.
 */
package com.zalvolia.retrofit_data.entity.request

data class HealthDataHistoryListReq(
    val startTime: Long,
    val endTime: Long
)
