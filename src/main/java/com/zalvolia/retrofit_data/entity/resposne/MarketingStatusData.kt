/*
 * Wraps isDirectMarketing, and isSet reads true only for the value 1.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MarketingStatusData(
    val isDirectMarketing: Int
) {
    val isSet: Boolean get() = isDirectMarketing == 1
}
