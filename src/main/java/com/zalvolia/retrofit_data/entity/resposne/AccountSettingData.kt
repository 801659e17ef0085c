/*
 * Account settings data where the password and bind flags are strings that count as true only when
 * exactly "1".
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.text.TextUtils

data class AccountSettingData(
    val areaCode: String,
    val mobile: String,
    val passWordStatus: String,
    val bindStatus: String
) {
    fun isPwdSet() = TextUtils.equals(passWordStatus, "1")
    fun isWxBind() = TextUtils.equals(bindStatus, "1")
}
