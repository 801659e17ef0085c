/*
 * History chart request in which the time zone id and range type are optional.
 */
package com.zalvolia.retrofit_data.entity.request

data class HealthDataHistoryGramReq(
    val startTime: String,
    val endTime: String,
    val timeZoneId: String? = null,
    val type: String,
    val rangeType: String = ""
)
