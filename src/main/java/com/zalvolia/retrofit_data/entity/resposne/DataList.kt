/*
 * Pairs a month label with the StepData records grouped under it.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class DataList(
    val month: String,
    val data: List<StepData>
)
