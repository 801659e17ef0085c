/*
 * Holds four required strings (code, id, mobile and areaCode) with no format checks.
 */
package com.zalvolia.retrofit_data.entity.request

data class BindMobileReq (
    val code: String,
    val id: String,
    val mobile: String,
    val areaCode: String,
        )
