/*
 * Backs each article-page request with the matching AppApiService call from the client that
 * ApiClientFactory gives for "api1"; collect and uncollect send the same edit body to different
 * endpoints.
 */
package app.webcallback

import apiclient.ApiClientFactory
import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.ArticleCollectionEditReq
import com.zalvolia.retrofit_data.entity.request.ArticlePointReq
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import id.AppApiService

class ArticleDetailModel : ArticleDetailModelApi {

    private val api by ApiClientFactory.createApi<AppApiService>("api1")

    override fun fetch(articleId: String): ApiCall<ArticleDetailResp> =
        api.getArticleCollectionDetail(articleId)

    /**
     * The reading-points request wraps the id in its own body instead of passing it as a bare
     * argument.
     */
    override fun earnPoints(articleId: String): ApiCall<BaseResp> =
        api.getArticlePoint(ArticlePointReq(articleId))

    override fun collect(articleId: String): ApiCall<BaseResp> =
        api.addArticleCollection(ArticleCollectionEditReq(articleId))

    override fun uncollect(articleId: String): ApiCall<BaseResp> =
        api.deleteArticleCollection(ArticleCollectionEditReq(articleId))
}
