/*
 * Actions the topic editor screen can trigger: load both topic lists, or submit the chosen order.
 */
package app.handler

import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem

interface TopicEditorPresenter {
    fun submitTopics(topics: List<ArticleAllTopicItem>)
    fun loadTopics()
}
