/*
 * Backs ArticleListApi with the remote AppApiService. Each fetchArticleList call forwards its
 * request to queryArticleList unchanged and returns that ApiCall.
 */
package com.zalvolia.health.app.article.list

import app.article.list.ArticleListApi
import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.ArticleListReq
import com.zalvolia.retrofit_data.entity.resposne.ArticleListResp
import id.AppApiService
import apiclient.ApiClientFactory
import app.bridge.Y

class ArticleListRemoteSource : ArticleListApi {

    /**
     * Obtained through a property delegate from ApiClientFactory.
     */
    private val apiService by ApiClientFactory.createApi<AppApiService>(Y.a(4287))

    override fun fetchArticleList(req: ArticleListReq): ApiCall<ArticleListResp> {
        return apiService.queryArticleList(req)
    }
}
