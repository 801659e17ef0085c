/*
 * One discount entry: description, promo code, action title, redirect link and two integer jump
 * values.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MembershipBenefits4DiscountInfo(
    val description: String,
    val internalJumpCode: Int,
    val jumpType: Int,
    val promoCode: String,
    val redirectLink: String,
    val actionTitle: String
)
