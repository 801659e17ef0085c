/*
 * Extends BaseResp and carries a non-null SignInHospitalInfo in data.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class SignInHospitalResp(
    val data: SignInHospitalInfo
):BaseResp()
