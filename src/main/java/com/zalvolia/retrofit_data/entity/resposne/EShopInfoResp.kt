/*
 * Wraps one page of shop items with a status code and paging counts.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class EShopInfoResp(
    val code: Int,
    val data: List<EshopInfo>,
    val message: String,
    val totalCount: Int,
    val totalPage: Int
)
