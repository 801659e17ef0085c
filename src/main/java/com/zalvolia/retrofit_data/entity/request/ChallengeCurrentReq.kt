/*
 * Request body holding only the current time, sent as a string.
 */
package com.zalvolia.retrofit_data.entity.request

data class ChallengeCurrentReq(
    val currentTime: String
)
