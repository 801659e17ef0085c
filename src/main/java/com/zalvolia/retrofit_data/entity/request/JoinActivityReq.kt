/*
 * Request body holding only the id of the activity.
 */
package com.zalvolia.retrofit_data.entity.request

data class JoinActivityReq(
    val activityId: String
)
