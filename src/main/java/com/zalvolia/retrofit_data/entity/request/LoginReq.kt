/*
 * Login request body with the area code, mobile number and password as strings.
 */
package com.zalvolia.retrofit_data.entity.request

data class LoginReq(
    val areaCode: String,
    val mobile: String,
    val passWord: String
)
