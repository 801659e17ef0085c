/*
 * Declares the model call that fetches one article page as an ApiCall.
 */
package app.article.list

import com.zalvolia.retrofit_data.entity.request.ArticleListReq
import com.zalvolia.retrofit_data.entity.resposne.ArticleListResp
import call.ApiCall

interface ArticleListApi {
    fun fetchArticleList(req: ArticleListReq): ApiCall<ArticleListResp>
}
