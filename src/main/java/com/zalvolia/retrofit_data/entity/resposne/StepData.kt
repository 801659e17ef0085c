/*
 * Pairs a date string with integer step and time counts.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class StepData(
    val date: String,
    val steps: Int,
    val time: Int
)
