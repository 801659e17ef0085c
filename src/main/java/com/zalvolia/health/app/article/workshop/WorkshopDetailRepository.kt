package com.zalvolia.health.app.article.workshop

import api.ApiClientFactory
import articles.ArticleDetailSource
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp
import id.AppApiService
import app.bridge.Y
import remote.ApiCall

class WorkshopDetailRepository : ArticleDetailSource {

    private val detailApi = ApiClientFactory.create(
        Y.a(864), "name", serviceClass = AppApiService::class.java
    )

    override fun getArticleDetail(articleId: String): ApiCall<ArticleDetailResp> {
        return detailApi.value.getArticleCollectionDetail(articleId)
    }

}
