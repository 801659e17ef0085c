/*
 * Retry callback for the load-more adapter. It calls the component presenter's loadArticles, just
 * as the reload listener does.
 */
package com.zalvolia.health.app.article.list

import app.loadmore.LoadMoreWrapperAdapter

class ArticleListRetryListener(
    val component: ArticleListComponent,
) : (LoadMoreWrapperAdapter<*>) -> Unit {

    override fun invoke(adapter: LoadMoreWrapperAdapter<*>) {
        component
            .presenter
            .loadArticles()
    }
}
