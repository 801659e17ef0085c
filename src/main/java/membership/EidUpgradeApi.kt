package membership

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.TierMembershipCodeReq
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeResp

/** The membership-code call behind the eID upgrade prompt. */
interface EidUpgradeApi {
    fun fetchTierMembershipCode(req: TierMembershipCodeReq): ApiCall<TierMembershipCodeResp>
}
