/*
 * Callbacks the presenter uses to drive the topic editor screen: loading state, errors, the two
 * topic lists, and confirmation of a successful submit.
 */
package app.handler

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem

interface TopicEditorView {
    fun showLoading()
    fun hideLoading()

    fun showError(exception: ApiException)
    fun showTopic(allTopics: List<ArticleAllTopicItem>, userTopics: List<ArticleAllTopicItem>)
    fun editSuccess()
}
