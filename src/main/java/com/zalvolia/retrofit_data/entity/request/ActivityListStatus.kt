/*
 * Wraps one status code, used as ActivityListReq's status filter.
 */
package com.zalvolia.retrofit_data.entity.request

data class ActivityListStatus(
    val status: Int,
)
