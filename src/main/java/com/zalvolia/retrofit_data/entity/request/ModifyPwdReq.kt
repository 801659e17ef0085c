/*
 * Bundles lastPassWord and newPassWord strings with a required, nested ModifyPwdSmsInfo value.
 */
package com.zalvolia.retrofit_data.entity.request

data class ModifyPwdReq(
    val lastPassWord: String,
    val newPassWord: String,
    val smsLoginModel: ModifyPwdSmsInfo
)
