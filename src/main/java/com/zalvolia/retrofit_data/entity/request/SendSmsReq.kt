/*
 * Pairs a mobile number with its area code; neither may be null.
 */
package com.zalvolia.retrofit_data.entity.request

data class SendSmsReq(
    val mobile: String,
    val areaCode: String
)
