/*
 * Login request holding access and refresh tokens plus openid; phone, area code and auth code
 * default to empty strings.
 */
package com.zalvolia.retrofit_data.entity.request

data class WXLoginReq(
    val access_token: String,
    val refresh_token: String,
    val openid: String,
    val phoneNumber: String = "",
    val areaCode: String = "",
    val authCode: String = "",
)
