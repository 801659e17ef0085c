/*
 * Groups three required strings, areaCode, code and mobile, which ModifyPwdReq nests.
 */
package com.zalvolia.retrofit_data.entity.request

data class ModifyPwdSmsInfo(
    val areaCode: String,
    val code: String,
    val mobile: String
)
