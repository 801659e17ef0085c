/*
 * start keeps the loaded article, which onCollectClick needs before it acts; the points request
 * runs only after a successful load for a signed-in reader. Every request ends with owner through
 * ApiResultMapper.
 */
package app.webcallback

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.common.api.ApiCallbackBuilder
import app.listeners.SessionManager
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.data.ArticleInfo
import result.ApiResultMapper

/**
 * Loads the article; a signed-in reader then earns the reading points, and may collect or
 * uncollect the article. Requests end with the owner's lifecycle.
 */
class ArticleDetailPresenterImpl(
    val articleId: String,
    private val mvp: MvpComponent<ArticleDetailView, ArticleDetailModelApi, ArticleDetailPresenter>,
    private val owner: LifecycleOwner
) : LifecyclePresenter {

    private var article: ArticleInfo? = null

    /**
     * Read on each use, so signing in after the load counts for later collect clicks.
     */
    private val signedIn get() = !TextUtils.isEmpty(SessionManager.instance.token)

    override fun start() {
        ApiCallbackBuilder(false) {
            ApiResultMapper.bindLifecycle(mvp.model.fetch(articleId), owner)
        }.apply {
            setOnSuccess { resp ->
                resp.data?.let {
                    article = it
                    mvp.view.showArticle(it)
                    if (signedIn) earnPoints()
                }
            }
            setOnFail { mvp.view.showErrorTips(it) }
            subscribe()
        }
    }

    private fun earnPoints() {
        ApiCallbackBuilder(false) {
            ApiResultMapper.bindLifecycle(mvp.model.earnPoints(articleId), owner)
        }.apply {
            setOnSuccess { if (it.isSuccess) mvp.view.showLoading() }
            // Points already earned for this article come back as an error: nothing to show.
            setOnFail { }
            subscribe()
        }
    }

    override fun onCollectClick() {
        val current = article ?: return
        if (!signedIn) return
        // The flag is read before the request so success flips it the same way: a collected
        // article sends uncollect and is then marked not collected.
        val collected = current.isCollect == ArticleInfo.COLLECTED
        ApiCallbackBuilder(false) {
            val call = if (collected) mvp.model.uncollect(articleId) else mvp.model.collect(articleId)
            ApiResultMapper.bindLifecycle(call, owner)
        }.apply {
            // Only the local copy changes; the next click then sends the opposite request.
            setOnSuccess { current.isCollect = if (collected) "" else ArticleInfo.COLLECTED }
            setOnFail { mvp.view.showErrorTips(it) }
            subscribe()
        }
    }
}
