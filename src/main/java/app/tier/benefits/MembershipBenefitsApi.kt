/*
 * Model contract that gives a call for fetching the benefits of one level.
 */
package app.tier.benefits

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefitsResp

interface MembershipBenefitsApi {
    fun fetchBenefits(level: Int): ApiCall<MembershipBenefitsResp>
}
