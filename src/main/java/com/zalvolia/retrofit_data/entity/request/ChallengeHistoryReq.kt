/*
 * Request body with the current time and page number, both as strings.
 */
package com.zalvolia.retrofit_data.entity.request

data class ChallengeHistoryReq(
    val currentTime: String,
    val page: String
)
