/*
 * Pairs an article id with a points count that defaults to 10 when omitted.
 */
package com.zalvolia.retrofit_data.entity.request

data class ArticlePointReq (
     val articleId: String,
     val points: Int = 10
        )
