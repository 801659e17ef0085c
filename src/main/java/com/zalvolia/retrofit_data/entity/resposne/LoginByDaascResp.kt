/*
 * Response extending BaseResp whose LoginByDaascDataResp payload is null by default when it is not
 * supplied.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LoginByDaascResp(
    val data: LoginByDaascDataResp? = null
) : BaseResp()
