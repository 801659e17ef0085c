/*
 * Request body holding the single integer id that the request sends.
 */
package com.zalvolia.retrofit_data.entity.request

data class AlvaNoDetailReq(
    val id: Int
)
