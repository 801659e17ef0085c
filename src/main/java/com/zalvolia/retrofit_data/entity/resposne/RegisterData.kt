/*
 * Holds registration data: a token, a user id and two nullable integral values.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class RegisterData(
    val token: String,
    val integral: Integral?,
    val userId: String,
    val regIntegral: String?
)
