/*
 * Gives ArticleTopicContract data from an AppApiService that ApiClientFactory builds lazily in the
 * constructor.
 */
package com.zalvolia.health.app.article

import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicResp
import id.AppApiService
import apiclient.ApiClientFactory
import m4.ArticleContract
import app.bridge.Y
import call.ApiCall

class ArticleTopicModel : ArticleContract {
    private val api: Lazy<AppApiService>

    init {
        val serviceName = Y.a(1292)
        api = ApiClientFactory.create(serviceName, "name", serviceName, AppApiService::class.java, null, 4)
    }

    override fun fetchTopics(): ApiCall<ArticleTopicResp> {
        // Reading value creates the service on the first call.
        return api.value.searchTopics()
    }

}
