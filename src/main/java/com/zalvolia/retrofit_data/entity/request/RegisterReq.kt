/*
 * Bundles registration fields; only invitationCode is nullable, and email and both flags have
 * defaults.
 */
package com.zalvolia.retrofit_data.entity.request

data class RegisterReq(
    val mobile: String,
    val passWord: String,
    val areaCode: String,
    val authCode: String,
    val email: String = "",
    val invitationCode: String?,
    val isDirectMarketing: Int = 2,
    val dmConsentFlag: Int = 1
)
