/*
 * Access log request body; url defaults to null when omitted.
 */
package com.zalvolia.retrofit_data.entity.request

data class AccessLogReq(
    val dataId: Int,
    val type :String,
    val linkType:String,
    val url: String? = null,
)
