package marketing

import com.zalvolia.retrofit_data.entity.resposne.MarketingStatusResp
import io.reactivex.Observable

/**
 * A zero-argument function that returns the model's fetchStatus Observable and makes no view
 * changes such as showing loading.
 */
class FetchStatusAction(val presenter: MarketingPresenter) : () -> Observable<MarketingStatusResp> {
    override fun invoke() = presenter.model.fetchStatus()
}
