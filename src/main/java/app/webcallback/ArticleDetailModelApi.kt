/*
 * One request per article action, keyed by the article id; the presenter subscribes to each under
 * its owner's lifecycle.
 */
package app.webcallback

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

/**
 * The requests of the article page.
 */
interface ArticleDetailModelApi {
    fun fetch(articleId: String): ApiCall<ArticleDetailResp>

    fun earnPoints(articleId: String): ApiCall<BaseResp>

    fun collect(articleId: String): ApiCall<BaseResp>

    fun uncollect(articleId: String): ApiCall<BaseResp>
}
