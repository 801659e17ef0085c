/*
 * Paged query for winning records of one lucky draw, chosen by its id.
 */
package com.zalvolia.retrofit_data.entity.request

data class WinningRecordReq(
    val currentPage: Int,
    val pageSize: Int,
    val luckyDrawId: Int
)
