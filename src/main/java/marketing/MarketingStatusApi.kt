package marketing

import com.zalvolia.retrofit_data.entity.request.MarketingStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.MarketingStatusResp
import io.reactivex.Observable

/**
 * Both calls return Observable; the action classes are what invoke them.
 */
interface MarketingStatusApi {
    /**
     * The reply is a plain BaseResp, so OnSubmitSuccess takes the new state from its own field.
     */
    fun submitStatus(req: MarketingStatusReq): Observable<BaseResp>
    fun fetchStatus(): Observable<MarketingStatusResp>
}
