/*
 * Declares the three remote calls behind the tier screen, each wrapped in an ApiCall. Only the
 * tier info request takes a parameter, the tier id.
 */
package app.tier

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceResp
import com.zalvolia.retrofit_data.entity.resposne.TierDetailResp
import com.zalvolia.retrofit_data.entity.resposne.TierInfoResp

interface TierApi {

    fun fetchTierDetail(): ApiCall<TierDetailResp>

    fun fetchTierInfo(tierId: Int): ApiCall<TierInfoResp>

    fun fetchMembershipBenefits(): ApiCall<MembershipBeneFitEntranceResp>
}
