package m4

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicItem

/**
 * What the article tab presenter shows: one tab per topic, or the error of the topic request.
 */
interface ArticleView {
    fun showTopics(data: List<ArticleTopicItem>)

    fun showError(e: ApiException)
}
