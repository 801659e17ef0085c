/*
 * Screen contract the presenter drives for the list content, the load-more control, the level,
 * errors and loading.
 */
package app.article.list

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.ArticleListItem

interface ArticleListView {
    fun showArticles(articles: List<ArticleListItem>?)
    fun appendArticles(artilcles: List<ArticleListItem>)

    fun hideLoadMore()
    fun showLoadMore()

    fun setLevel(level: Int)
    fun showErrorTips(e: ApiException)
    fun showLoading()
}
