/*
 * Callback for the load-more adapter that asks the component's presenter to load articles. The
 * adapter argument is ignored.
 */
package com.zalvolia.health.app.article.list

import app.loadmore.LoadMoreWrapperAdapter

class ArticleListReloadListener(val component: ArticleListComponent) :
    (LoadMoreWrapperAdapter<*>) -> Unit {

    override fun invoke(adapter: LoadMoreWrapperAdapter<*>) {
        component
            .presenter
            .loadArticles()
    }
}
