/*
 * Consent status response; isSet treats only status 1 as set, any other value as unset.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class DmConsentStatusData(
    val status: Int,
    val popup: Boolean
) {
    fun isSet(): Boolean {
        return status == 1
    }
}
