/*
 * Pairs a membership code string with an integer source value.
 */
package com.zalvolia.retrofit_data.entity.request

data class TierMembershipCodeReq(
    val membershipCode: String,
    val source: Int
)
