/*
 * Callback that receives the article list item a user taps.
 */
package app.article.list

import com.zalvolia.retrofit_data.entity.resposne.ArticleListItem

interface ArticleItemClickListener {
    fun onItemClick(item: ArticleListItem)
}
