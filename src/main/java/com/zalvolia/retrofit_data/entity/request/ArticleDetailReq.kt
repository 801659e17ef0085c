/*
 * Holds one non-null id string, which is required because no default is given.
 */
package com.zalvolia.retrofit_data.entity.request

data class ArticleDetailReq (
    val id: String
        )
