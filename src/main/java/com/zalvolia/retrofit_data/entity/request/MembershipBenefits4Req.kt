/*
 * Holds one required type string as an immutable data value.
 */
package com.zalvolia.retrofit_data.entity.request

data class MembershipBenefits4Req(
    val type: String,) {
}
