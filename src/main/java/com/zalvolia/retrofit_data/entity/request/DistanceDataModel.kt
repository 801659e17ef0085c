/*
 * One distance sample: the distance value with its start and end times.
 */
package com.zalvolia.retrofit_data.entity.request

data class DistanceDataModel(
    val distance: Float,
    val endTime: Long,
    val startTime: Long
)
