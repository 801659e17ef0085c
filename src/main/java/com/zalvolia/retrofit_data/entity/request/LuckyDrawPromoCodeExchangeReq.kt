/*
 * Request body holding only the promo code to be exchanged.
 */
package com.zalvolia.retrofit_data.entity.request

data class LuckyDrawPromoCodeExchangeReq(
    val code: String
)
