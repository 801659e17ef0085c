/*
 * Loads article pages of 10 items for one channel. Each response passes the user level and any
 * articles to the view. The page counter moves forward only while more pages remain, which also
 * decides whether the load-more control is shown.
 */
package app.article.list

import app.common.api.ApiCallbackBuilder
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.request.ArticleListReq
import com.zalvolia.retrofit_data.entity.resposne.ArticleListResp
import androidx.lifecycle.LifecycleOwner
import result.ApiResultMapper

class ArticleListPresenter(private val mvpHost: MvpComponent<ArticleListView, ArticleListApi, ArticleNavigator>, private val transformer: LifecycleOwner, private val channel: String) : ArticleListPresenterContract {
    /**
     * Starts at 1 and is incremented only after a page succeeds, so a failed load retries the same
     * page.
     */
    private var page = 1
    private var loaded = false

    override fun start() {
        // Only the first call loads; later pages come through loadArticles()
        if (!loaded) {
            loadArticles()
            loaded = true
        }
    }

    override fun loadArticles() {
        // The request is built inside the lambda, so it reads page at that moment.
        val builder = ApiCallbackBuilder<ArticleListResp>(false) {
            val req = ArticleListReq(page, 10, channel)
            ApiResultMapper.map(mvpHost.model.fetchArticleList(req), transformer)
        }
        builder.setOnSuccess { resp ->
            val articles = resp.data.articles
            val userLevel = resp.data.userLevel
            mvpHost.view.setLevel(userLevel)
            // An empty page skips the append but still updates the level and load-more state.
            if (!articles.isEmpty()) {
                mvpHost.view.appendArticles(articles)
            }
            // With totalPage 3, pages 1 and 2 show load-more and bump page. Page 3 hides it and
            // leaves page at 3.
            if (page < resp.totalPage) {
                mvpHost.view.showLoadMore()
                page++
            } else {
                mvpHost.view.hideLoadMore()
            }
        }
        builder.setOnFail { e -> mvpHost.view.showErrorTips(e) }
        builder.subscribe()
    }
}
