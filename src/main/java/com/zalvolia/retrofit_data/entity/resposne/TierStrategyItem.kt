/*
 * Wraps a single non-null string so lists can hold text entries.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class TierStrategyItem(
    val content: String
)
