/*
 * Holds the single membership coupon id returned for a coupon exchange.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ExchangeCouponData(
    val membershipCouponId: String
)
