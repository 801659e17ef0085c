package app.tier.click

import com.zalvolia.retrofit_data.entity.request.TierStrategyReq
import com.zalvolia.retrofit_data.entity.resposne.TierStrategyResp
import io.reactivex.Observable

class FetchStrategyFunction(
    private val presenter: TierStrategyPresenter,
    private val req: TierStrategyReq
) : () -> Observable<TierStrategyResp> {

    /**
     * Each call asks the presenter's model for a new Observable with the same request.
     */
    override fun invoke(): Observable<TierStrategyResp> {
        return presenter.model.fetchStrategy(req)
    }

}
