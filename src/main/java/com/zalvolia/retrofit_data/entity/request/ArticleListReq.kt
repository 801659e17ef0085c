/*
 * Page number and page size are required; topic is optional and defaults to null.
 */
package com.zalvolia.retrofit_data.entity.request

data class ArticleListReq (
     val currentPage: Int,
     val pageSize: Int,
     val topic:String? = null
        )
