/*
 * Request body with an id and a makeup count, both sent as strings.
 */
package com.zalvolia.retrofit_data.entity.request

data class ChallengeMakeupReq(
    val id: String,
    val makeupTimes: String
)
