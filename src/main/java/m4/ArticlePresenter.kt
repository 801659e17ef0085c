package m4

import androidx.lifecycle.LifecycleOwner
import app.common.api.ApiCallbackBuilder
import app.mvp.MvpComponent
import result.ApiResultMapper

/**
 * Loads the topics of the article tab; the request ends with the lifecycle owner.
 */
class ArticlePresenter(
    private val mvp: MvpComponent<ArticleView, ArticleContract, Void>,
    val lifecycleOwner: LifecycleOwner?
) {

    fun refresh() {
        ApiCallbackBuilder(false) {
            ApiResultMapper.bindLifecycle(mvp.model.fetchTopics(), lifecycleOwner)
        }.apply {
            setOnSuccess { mvp.view.showTopics(it.data) }
            setOnFail { mvp.view.showError(it) }
            subscribe()
        }
    }
}
