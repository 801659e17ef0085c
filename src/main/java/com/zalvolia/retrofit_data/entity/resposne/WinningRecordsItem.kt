/*
 * One record: a prize name and a Long creation time.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class WinningRecordsItem(
    val prizeName: String,
    val createTime: Long
)
