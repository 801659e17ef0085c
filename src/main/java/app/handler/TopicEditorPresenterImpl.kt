package app.handler

import com.zalvolia.retrofit_data.entity.request.ArticleTopicReq
import com.zalvolia.retrofit_data.entity.request.CommitTopicItem
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem
import app.common.api.ApiCallbackBuilder
import java.util.Objects
import app.bridge.Y
import rx.Buffering
import rx.CallSource
import rx.internal.Checks
import rx.internal.FunctionAdapters
import rx.operators.CombinedCall

class TopicEditorPresenterImpl(
        val view: TopicEditorView,
        val model: TopicDataSource) : TopicEditorPresenter {


    override fun submitTopics(list: List<ArticleAllTopicItem>) {
        // The request is built inside onConnect, so loading is shown and ranks are computed only
        // when the call starts.
        val builder = ApiCallbackBuilder(false,
                onConnect = {
                    view.showLoading()
                    val submitTopics = list.mapIndexed { index, allTopic -> CommitTopicItem((index + 1).toString(), allTopic.id) }
                    model.commitTopics(ArticleTopicReq(submitTopics))
                })
        // Loading is hidden on both the success and the failure path.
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
        // Both calls are combined into one, so the view gets a single result or a single error.
        val builder = ApiCallbackBuilder(false,
                onConnect = {
                    val userTopics = model.getUserTopics()
                    val allTopics = model.getAllTopics()
                    val mapper = ResultMapper
                    Objects.requireNonNull(userTopics, Y.a(3170))
                    Objects.requireNonNull(allTopics, "source2 is null")
                    // both responses are joined into a pair by the mapper
                    val combiner = FunctionAdapters.PairAdapter(mapper)
                    val bufferSize = Buffering.BUFFER_SIZE
                    val sources = arrayOf<CallSource<*>>(userTopics, allTopics)
                    Checks.requirePositive(bufferSize, "bufferSize")
                    CombinedCall(sources, null, combiner, bufferSize, false)
                })
        builder.setOnSuccess {
            // first and second come from the pair that ResultMapper builds from the two responses.
            view.showTopic(it.first, it.second)
        }
        builder.setOnFail {
            view.showError(it)
        }
        builder.subscribe()
    }

}
