/*
 * Response model that carries only the count from a promo-code exchange.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LuckyDrawPromoCodeExchangeData(
    val count: Int
)
