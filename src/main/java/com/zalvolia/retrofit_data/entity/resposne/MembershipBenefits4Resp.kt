/*
 * Adds a mutable, nullable MembershipBenefits4Data payload to BaseResp, so readers must null-check
 * it.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MembershipBenefits4Resp(
    var data: MembershipBenefits4Data?
) : BaseResp()
