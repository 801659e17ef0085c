/*
 * Builds the article request and routes its outcome to the view. fetch returns the model's call
 * bound to the owner's lifecycle, onSuccess shows the response's data, and onFailure shows the
 * error as it came.
 */
package articles

import androidx.lifecycle.LifecycleOwner
import app.mvp.MvpComponent
import app.network.ApiException
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp
import result.ApiResultMapper

/**
 * Loads the workshop article and shows it, or the error, on the page.
 */
class WorkshopPresenter(
    val articleId: String,
    private val mvp: MvpComponent<out WorkshopView, out ArticleDetailSource, out WorkshopEvents>,
    private val owner: LifecycleOwner
) {
    fun fetch(): ApiCall<ArticleDetailResp> =
        ApiResultMapper.bindLifecycle(mvp.model.getArticleDetail(articleId), owner)

    fun onSuccess(resp: ArticleDetailResp) {
        // A response whose data is null shows nothing and leaves the view as it was.
        resp.data?.let { mvp.view.showArticle(it) }
    }

    fun onFailure(error: ApiException) {
        mvp.view.showErrorTips(error)
    }
}
