/*
 * Request carrying only a code string for token login.
 */
package com.zalvolia.retrofit_data.entity.request

data class WxLoginTokenReq(
    val code: String,
)
