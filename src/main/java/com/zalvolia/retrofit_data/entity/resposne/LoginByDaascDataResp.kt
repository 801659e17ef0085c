/*
 * Login result extending BaseResp in which only autoUpgradeInfo is required and every other field
 * defaults to null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LoginByDaascDataResp(
    val pib: PibDataResp? = null,
    val requestId: String? = null,
    val autoUpgradeInfo: AutoUpgradeInfo,
    val userId: String? = null,
    val token: String? = null
) : BaseResp()
