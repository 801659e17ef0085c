/*
 * Request pairing an id with a Long last-update time.
 */
package com.zalvolia.retrofit_data.entity.request

data class AdDynamicReq(
    val id :Int,
    val lastUpdateTime :Long
)
