/*
 * A page of WinningRecordsItem entries with total count and page count.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class WinningRecordsData(
    val totalCount: Int,
    val totalPage: Int,
    val list: MutableList<WinningRecordsItem>
)
