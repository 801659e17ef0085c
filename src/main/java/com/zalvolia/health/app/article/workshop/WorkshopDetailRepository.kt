/*
 * Gives the workshop screen its article data: getArticleDetail asks the AppApiService held by
 * detailApi for an article's collection detail and hands the resulting ApiCall back to the caller.
 */
package com.zalvolia.health.app.article.workshop

import apiclient.ApiClientFactory
import articles.ArticleDetailSource
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp
import id.AppApiService
import app.bridge.Y
import call.ApiCall

class WorkshopDetailRepository : ArticleDetailSource {

    private val detailApi = ApiClientFactory.create(
        Y.a(864), "name", serviceClass = AppApiService::class.java
    )

    override fun getArticleDetail(articleId: String): ApiCall<ArticleDetailResp> {
        return detailApi.value.getArticleCollectionDetail(articleId)
    }

}
