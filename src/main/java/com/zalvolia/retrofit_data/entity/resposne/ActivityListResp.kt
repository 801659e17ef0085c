/*
 * Wraps a page of ActivityListData with page and item totals; data may be null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ActivityListResp(
    val data: List<ActivityListData>?,
    val totalPage: Int,
    val totalCount: Int,
) : BaseResp()
