/*
 * Pairs BaseResp's inherited fields with a non-null MembershipBeneFitEntranceData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MembershipBeneFitEntranceResp(
    val data: MembershipBeneFitEntranceData
) : BaseResp()
