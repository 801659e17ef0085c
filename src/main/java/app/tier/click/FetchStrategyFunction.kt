package app.tier.click

import com.zalvolia.retrofit_data.entity.request.TierStrategyReq
import com.zalvolia.retrofit_data.entity.resposne.TierStrategyResp
import yi.d_2

class FetchStrategyFunction(
    private val presenter: TierStrategyPresenter,
    private val req: TierStrategyReq
) : () -> d_2<TierStrategyResp> {

    /**
     * Each call asks the presenter's model for a new d_2 with the same request.
     */
    override fun invoke(): d_2<TierStrategyResp> {
        return presenter.model.fetchStrategy(req)
    }

}
