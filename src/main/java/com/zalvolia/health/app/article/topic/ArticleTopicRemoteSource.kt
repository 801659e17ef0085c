/*
 * Supplies topic data to TopicDataSource from the remote AppApiService. The user's topics map to
 * searchTopics, the full catalogue to searchAllTopics, and saving a selection to
 * batchUpdateMyTopics. Every method returns the service's ApiCall without changing it.
 */
package com.zalvolia.health.app.article.topic

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.ArticleTopicReq
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicResp
import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicResp
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import id.AppApiService
import apiclient.ApiClientFactory
import app.bridge.Y
import app.handler.TopicDataSource

class ArticleTopicRemoteSource : TopicDataSource {

    private val apiService by ApiClientFactory.createApi<AppApiService>(Y.a(2108))

    override fun getUserTopics(): ApiCall<ArticleTopicResp> {
        return getApi().searchTopics()
    }

    override fun getAllTopics(): ApiCall<ArticleAllTopicResp> {
        return getApi().searchAllTopics()
    }

    override fun commitTopics(req: ArticleTopicReq): ApiCall<BaseResp> {
        return getApi().batchUpdateMyTopics(req)
    }

    /**
     * Public accessor for the same service instance used by the three data methods.
     */
    fun getApi(): AppApiService {
        return apiService
    }
}
