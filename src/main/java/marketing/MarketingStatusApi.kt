package marketing

import com.zalvolia.retrofit_data.entity.request.MarketingStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.MarketingStatusResp
import yi.d_2

/**
 * Both calls return d_2; the action classes are what invoke them.
 */
interface MarketingStatusApi {
    /**
     * The reply is a plain BaseResp, so OnSubmitSuccess takes the new state from its own field.
     */
    fun submitStatus(req: MarketingStatusReq): d_2<BaseResp>
    fun fetchStatus(): d_2<MarketingStatusResp>
}
