/*
 * Carries a uid plus a page number and page size, with no range checks on either.
 */
package com.zalvolia.retrofit_data.entity.request

data class ArticleCollectionListReq (
     val uid: String,
     val currentPage: Int,
     val pageSize: Int
        )
