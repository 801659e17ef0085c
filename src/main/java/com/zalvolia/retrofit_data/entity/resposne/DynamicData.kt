/*
 * Response holding a list of AD items with a Long lastUpdateTime.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class DynamicData(
    val lastUpdateTime: Long,
    val list: List<AD>
)
