/*
 * Wraps a single email string in a data class with value equality.
 */
package com.zalvolia.retrofit_data.entity.request

data class SendEmailReq(
    val email: String
)
