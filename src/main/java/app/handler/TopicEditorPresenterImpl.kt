/*
 * Runs the topic editor's two server round trips through ApiCallbackBuilder and reports the
 * results to the view. Submitting turns the list into commit items ranked by position. Loading
 * fetches the user's topics and all topics together, merges them through ResultMapper.topicMapper
 * and hands the resulting pair to view.showTopic.
 */
package app.handler

import com.zalvolia.retrofit_data.entity.request.ArticleTopicReq
import com.zalvolia.retrofit_data.entity.request.CommitTopicItem
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem
import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicResp
import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicResp
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class TopicEditorPresenterImpl(
        val view: TopicEditorView,
        val model: TopicDataSource) : TopicEditorPresenter {


    override fun submitTopics(list: List<ArticleAllTopicItem>) {
        val builder = ApiCallbackBuilder(false) {
                    view.showLoading()
                    // Rank is 1-based and follows list order, so the first topic gets "1" and the
                    // third gets "3"; the list must already be in the user's final order.
                    val submitTopics = list.mapIndexed { index, allTopic -> CommitTopicItem((index + 1).toString(), allTopic.id) }
                    model.commitTopics(ArticleTopicReq(submitTopics))
                }
        builder.setOnSuccess {
            view.hideLoading()
            view.editSuccess()
        }
        builder.setOnFail {
            view.hideLoading()
            view.showError(it)
        }
        builder.subscribe()
    }

    override fun loadTopics() {
        val builder = ApiCallbackBuilder(false) {
                    val userTopics = model.getUserTopics()
                    val allTopics = model.getAllTopics()
                    // zip waits for both requests and emits once, pairing one response from each.
                    val mapper = ResultMapper.topicMapper
                    // both responses are joined into a pair by the mapper
                    Observable.zip(userTopics, allTopics, BiFunction<ArticleTopicResp, ArticleAllTopicResp, Pair<List<ArticleAllTopicItem>, List<ArticleAllTopicItem>>> { userResp, allResp ->
                        @Suppress("UNCHECKED_CAST")
                        mapper.mergeTopics(userResp, allResp) as Pair<List<ArticleAllTopicItem>, List<ArticleAllTopicItem>>
                    })
                }
        builder.setOnSuccess {
            // The pair's first element goes to allTopics and its second to userTopics, so the
            // mapper's pair order must match the view's parameter order.
            view.showTopic(it.first, it.second)
        }
        builder.setOnFail {
            view.showError(it)
        }
        builder.subscribe()
    }

}
