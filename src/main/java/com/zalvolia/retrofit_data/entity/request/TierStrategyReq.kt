/*
 * Pairs two integer values, flag and level, with no defaults.
 */
package com.zalvolia.retrofit_data.entity.request

data class TierStrategyReq(
    val flag: Int,
    val level: Int
)
