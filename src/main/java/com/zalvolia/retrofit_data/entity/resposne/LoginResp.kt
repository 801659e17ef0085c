/*
 * Response wrapper extending BaseResp carrying a non-null LoginData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LoginResp(
    val data: LoginData
) : BaseResp()
