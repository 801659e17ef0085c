/*
 * Response wrapper extending BaseResp with a non-null ExchangeCouponData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ExchangeCouponResp(
    val data: ExchangeCouponData
) : BaseResp()
