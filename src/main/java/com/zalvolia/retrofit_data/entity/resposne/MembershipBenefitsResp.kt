/*
 * Response envelope extending BaseResp, carrying a non-null MembershipBenefitsInfo as data.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MembershipBenefitsResp(
    val data: MembershipBenefitsInfo
) : BaseResp()
