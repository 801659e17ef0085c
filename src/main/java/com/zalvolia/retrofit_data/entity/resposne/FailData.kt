/*
 * Groups error and response codes, each with its description, all held as strings.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class FailData(
    val errorCode: String,
    val errorDescription: String,
    val responseCode: String,
    val responseDescription: String
)
