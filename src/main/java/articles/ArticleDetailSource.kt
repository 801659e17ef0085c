package articles

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp

/**
 * Where the workshop page reads its article.
 */
interface ArticleDetailSource {
    fun getArticleDetail(articleId: String): ApiCall<ArticleDetailResp>
}
