/*
 * Response wrapper extending BaseResp carrying a non-null IntegralDetailData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class IntegralDetailResp(
    val data: IntegralDetailData
) : BaseResp()
