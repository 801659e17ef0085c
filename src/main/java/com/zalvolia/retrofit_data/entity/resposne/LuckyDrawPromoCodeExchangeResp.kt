/*
 * Response wrapper extending BaseResp carrying a non-null LuckyDrawPromoCodeExchangeData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LuckyDrawPromoCodeExchangeResp(
    val data: LuckyDrawPromoCodeExchangeData
) : BaseResp()
