/*
 * Pairs a user id with a token, both kept as strings.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LoginData(
    val userId: String,
    val token: String
)
