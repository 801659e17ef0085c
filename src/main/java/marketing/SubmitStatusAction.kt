package marketing

import com.zalvolia.retrofit_data.entity.request.MarketingStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import yi.d_2

class SubmitStatusAction(
    val presenter: MarketingPresenter,
    val statusType: Int,
) : () -> d_2<BaseResp> {
    override fun invoke(): d_2<BaseResp> {
        // Loading shows before the request; OnSubmitSuccess and OnLoadFailed hide it, ApplyResult
        // never does.
        presenter.view.showLoading()
        val request = MarketingStatusReq(statusType)
        return presenter.model.submitStatus(request)
    }
}
