/*
 * Holds paging values and an optional tag that defaults to null.
 */
package com.zalvolia.retrofit_data.entity.request

data class TagListReq(val currentPage: Int, val pageSize: Int, val tag: String? = null)
