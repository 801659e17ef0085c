/*
 * Holds a step count between two Long time bounds.
 */
package com.zalvolia.retrofit_data.entity.request

data class StepsDataModel(
    val steps: Int,
    val endTime: Long,
    val startTime: Long
) {
    // Compact form: {startTime-endTime:steps}
    override fun toString(): String = "{$startTime-$endTime:$steps}"
}
