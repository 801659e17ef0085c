/*
 * Holds a token, its expiry text and the login URL that uses the token.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class QHMSInfo(
    val tokenLoginUrl: String,
    val expireAt: String,
    val token: String
)
