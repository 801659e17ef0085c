/*
 * Each invocation hands back the request that the workshop presenter's fetch builds then.
 */
package articles

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp

class PresenterSourceProvider(private val presenter: WorkshopPresenter) : () -> ApiCall<ArticleDetailResp> {
    override fun invoke(): ApiCall<ArticleDetailResp> = presenter.fetch()
}
