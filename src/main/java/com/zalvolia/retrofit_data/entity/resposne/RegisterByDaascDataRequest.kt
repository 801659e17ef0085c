/*
 * Carries registration inputs; each field defaults to null, so callers set only those they have.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class RegisterByDaascDataRequest(
    val mobile: String? = null,
    val areaCode: String? = null,
    val isDirectMarketing: Int? = null,
    val dmConsentFlag: Int? = null,
    val eid: String? = null,
    val requestId: String? = null
)
