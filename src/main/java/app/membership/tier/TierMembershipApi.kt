/*
 * Model contract for the membership-code request, returning an ApiCall that wraps
 * TierMembershipCodeResp.
 */
package app.membership.tier

import com.zalvolia.retrofit_data.entity.request.TierMembershipCodeReq
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeResp
import call.ApiCall

/** ## 会员码请求接口 */
interface TierMembershipApi {

    fun requestMembershipCode(body: TierMembershipCodeReq): ApiCall<TierMembershipCodeResp>

}
