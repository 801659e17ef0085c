package marketing

import com.zalvolia.retrofit_data.entity.resposne.MarketingStatusResp
import yi.d_2

/**
 * Shows no loading, unlike SubmitStatusAction, so its callbacks need not hide it.
 */
class FetchStatusAction(val presenter: MarketingPresenter) : () -> d_2<MarketingStatusResp> {
    override fun invoke() = presenter.model.fetchStatus()
}
