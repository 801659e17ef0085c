/*
 * What the workshop presenter calls to show an article or a failure.
 */
package articles

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.data.ArticleInfo

interface WorkshopView {
    fun showArticle(articleInfo: ArticleInfo)

    fun showErrorTips(error: ApiException)
}
