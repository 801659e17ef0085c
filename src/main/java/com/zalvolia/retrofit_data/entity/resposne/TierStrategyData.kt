/*
 * Groups two lists of text items with one tier info object.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class TierStrategyData(
    val enjoyCopywriting: List<TierStrategyItem>,
    val copyWriting: List<TierStrategyItem>,
    val tierInfo: TierInfoData
)
