/*
 * Carries the integral balance and its expiry timestamp, plus one page of detail items and paging
 * totals.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class IntegralDetailData(
    val integral: Int,  //账户余额 --积分
    val expiryTime: Long,  //积分有效期时间戳
    val detail: List<IntegralDetailItem>,  //积分明细-array
    val totalPage: Int,
    val totalCount: Int
)
