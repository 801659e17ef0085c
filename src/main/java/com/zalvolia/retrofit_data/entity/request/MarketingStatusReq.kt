/*
 * Request body carrying the direct marketing flag as an integer.
 */
package com.zalvolia.retrofit_data.entity.request

data class MarketingStatusReq(
    val isDirectMarketing: Int
)
