/*
 * Holds a Float calories value with Long startTime and endTime, and nothing checks their order.
 */
package com.zalvolia.retrofit_data.entity.request

data class CaloriesDataModel(
    val calories: Float,
    val endTime: Long,
    val startTime: Long
)
