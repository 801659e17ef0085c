package app.tier.click

import com.zalvolia.retrofit_data.entity.request.TierStrategyReq
import com.zalvolia.retrofit_data.entity.resposne.TierStrategyResp
import io.reactivex.Observable

interface TierStrategyApi {

    /**
     * Builds a Observable that carries the strategy response for this request.
     */
    fun fetchStrategy(req: TierStrategyReq): Observable<TierStrategyResp>

}
