package m4

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicResp

/**
 * The model of the article tab: the topics that make its tabs.
 */
interface ArticleContract {
    fun fetchTopics(): ApiCall<ArticleTopicResp>
}
