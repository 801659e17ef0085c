/*
 * Invoking this shows loading right away, then wraps statusType in a MarketingStatusReq and
 * returns the model's submitStatus Observable.
 */
package marketing

import com.zalvolia.retrofit_data.entity.request.MarketingStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import io.reactivex.Observable

class SubmitStatusAction(
    val presenter: MarketingPresenter,
    val statusType: Int,
) : () -> Observable<BaseResp> {
    override fun invoke(): Observable<BaseResp> {
        // Loading appears as soon as this function is invoked, so a callback that calls
        // hideLoading must clear it later.
        presenter.view.showLoading()
        val request = MarketingStatusReq(statusType)
        return presenter.model.submitStatus(request)
    }
}
