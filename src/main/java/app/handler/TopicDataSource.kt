/*
 * Declares the three remote calls the topic editor needs: committing the user's ordered topic
 * selection, fetching every topic and fetching the user's own topics. Each returns an ApiCall for
 * the caller to run.
 */
package app.handler

import com.zalvolia.retrofit_data.entity.request.ArticleTopicReq
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicResp
import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicResp
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import call.ApiCall

interface TopicDataSource {
    fun commitTopics(articleTopicReq: ArticleTopicReq): ApiCall<BaseResp>

    fun getAllTopics(): ApiCall<ArticleAllTopicResp>

    fun getUserTopics(): ApiCall<ArticleTopicResp>

}
