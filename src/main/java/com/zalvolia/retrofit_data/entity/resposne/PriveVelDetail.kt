/*
 * Holds one page of detail items, with page counters, an id and a category name.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class PriveVelDetail(
     val pageCount: Int,
     val pageSize: Int,
     val id: String,
     val currentPage: Int,
     val totalCount: Int,
     val categoryName: String,
     val items: List<PriveVelDetailInfo>,
)
