/*
 * Registration result payload; only autoUpgradeInfo is required, the other fields may be null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class RegisterByDaascDataResp(
    val userId: String? = null,
    val token: String? = null,
    val regIntegral: Int? = null,
    val autoUpgradeInfo: AutoUpgradeInfo
)
