package articlesearch

import app.article.list.ArticleListPresenterContract
import app.article.list.ArticleListView
import app.common.api.ApiCallbackBuilder
import app.common.api.isErrorCode
import com.zalvolia.retrofit_data.entity.request.ArticleSearchReq
import id.AppApiService

/**
 * Pages through the articles that match keyword, ten at a time. Page 1 replaces the shown list;
 * later pages are appended.
 */
class ArticleSearchPresenter(
    val view: ArticleListView,
    private val articleListApi: AppApiService
) : ArticleListPresenterContract {

    var keyword: String = ""

    /**
     * The next page to request; it advances only after a success that reports more pages.
     */
    var page = 1

    override fun start() {
        if (keyword.isNotEmpty()) {
            loadArticles()
        }
    }

    override fun loadArticles() {
        val requested = page
        ApiCallbackBuilder(false) {
            articleListApi.searchArticles(ArticleSearchReq(keyword, requested, 10))
        }.apply {
            setOnSuccess { resp ->
                val articles = resp.data.orEmpty()
                if (requested == 1) {
                    view.showArticles(articles)
                } else {
                    view.appendArticles(articles)
                }
                if (requested < resp.totalPage) {
                    view.showLoadMore()
                    page = requested + 1
                } else {
                    view.hideLoadMore()
                }
            }
            setOnFail {
                // As elsewhere in the app, 999990 on the first page is an empty list; the view ends it.
                if (requested == 1 && isErrorCode(999990, it)) view.showArticles(emptyList())
                view.showErrorTips(it)
            }
            subscribe()
        }
    }
}
