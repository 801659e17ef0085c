/*
 * Request body with an activity id and an integer amount of integral.
 */
package com.zalvolia.retrofit_data.entity.request

data class IntegralReceiveReq(
    val activityId: String,
    val integral: Int
)
