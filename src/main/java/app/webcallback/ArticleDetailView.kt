package app.webcallback

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.data.ArticleInfo

/**
 * The article page as its presenter drives it.
 */
interface ArticleDetailView {
    fun showArticle(article: ArticleInfo)

    /**
     * Called when reading the article has earned points.
     */
    fun showLoading()

    fun showErrorTips(exception: ApiException)
}
