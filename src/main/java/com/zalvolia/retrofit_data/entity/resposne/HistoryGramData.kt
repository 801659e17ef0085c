/*
 * Holds calories, distance, step and time figures plus a list of DataX entries.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class HistoryGramData(
    val caloriesData: Float,
    val dataList: List<DataX>,
    val distanceData: Float,
    val stepData: Int,
    val timeData: Int
)
