/*
 * Wraps one required article id string in an immutable value that is compared by content.
 */
package com.zalvolia.retrofit_data.entity.request

data class ArticleCollectionEditReq (
    val articleId: String
        )
