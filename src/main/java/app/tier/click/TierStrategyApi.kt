package app.tier.click

import com.zalvolia.retrofit_data.entity.request.TierStrategyReq
import com.zalvolia.retrofit_data.entity.resposne.TierStrategyResp
import yi.d_2

interface TierStrategyApi {

    /**
     * Builds a d_2 that carries the strategy response for this request.
     */
    fun fetchStrategy(req: TierStrategyReq): d_2<TierStrategyResp>

}
