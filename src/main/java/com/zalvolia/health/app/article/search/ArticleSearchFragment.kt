/*
 * Shows article search results in the same list component used by the article list screen. When
 * its content is set, a search presenter is created with the component as its view and the remote
 * service as its article source. search() then resets the presenter's paging and loads results for
 * a new keyword.
 */
package com.zalvolia.health.app.article.search

import android.os.Bundle
import articlesearch.ArticleSearchPresenter
import com.zalvolia.health.R
import com.zalvolia.health.app.article.list.ArticleListComponent
import com.zalvolia.health.basic.BaseFragment
import id.AppApiService
import apiclient.ApiClientFactory
import app.bridge.Y

class ArticleSearchFragment : BaseFragment() {

    private val apiService by ApiClientFactory.createApi<AppApiService>(Y.a(1462))

    private var presenter: ArticleSearchPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda runs with the inflated view in place. It binds the presenter to the component
        // and the component back to the presenter.
        setContentView(com.hangseng.gbawellness.R.layout.fragment_article_list) {
            presenter = ArticleSearchPresenter(
                view = view!!.findViewById<ArticleListComponent>(R.id.component),
                articleListApi = apiService
            ).also {
                view!!.findViewById<ArticleListComponent>(R.id.component)
                    .setPresenter(it)
            }
        }
    }

    /**
     * Does nothing until the presenter exists. Page is reset to 1, so a new keyword always starts
     * from the first page rather than continuing the previous search.
     */
    fun search(key: String) {
        presenter?.run {
            keyword = key
            view.showLoading()
            page = 1
            loadArticles()
        }
    }
}
