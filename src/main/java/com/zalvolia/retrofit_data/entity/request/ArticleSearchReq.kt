/*
 * Bundles a search value string with a page number and page size, all required.
 */
package com.zalvolia.retrofit_data.entity.request

data class ArticleSearchReq (
    val value: String,
    val currentPage: Int,
    val pageSize: Int,
        )
