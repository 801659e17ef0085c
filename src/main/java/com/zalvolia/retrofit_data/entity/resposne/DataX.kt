/*
 * One step record: a Long dataTime, a step count and a Float consumTime.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class DataX(
    val dataTime: Long,
    val steps: Int,
    val consumTime: Float
)
