/*
 * Holds two token strings, an openid and an integer userStatus, names as written.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class WXLoginData(
    val access_token: String,
    val refresh_token: String,
    val openid: String,
    val userStatus: Int
)
