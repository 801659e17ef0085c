/*
 * Card-verify values; returnUrl may be null, all other fields are required.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class NTTCardVerifyDataUseful(
    val authId: String,
    val returnUrl: String?,
    val redirectUrl: String,
    val responseCode: String,
    val relationCode: Int
)
