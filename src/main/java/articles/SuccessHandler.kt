/*
 * Wraps the presenter's onSuccess as a plain function value that takes an article-detail response.
 */
package articles

import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp

class SuccessHandler(private val presenter: WorkshopPresenter) : (ArticleDetailResp) -> Unit {
    override fun invoke(resp: ArticleDetailResp) = presenter.onSuccess(resp)
}
