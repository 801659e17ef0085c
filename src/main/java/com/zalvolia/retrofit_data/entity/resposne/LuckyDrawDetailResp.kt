/*
 * Response wrapper extending BaseResp carrying a non-null LuckyDrawDetailData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LuckyDrawDetailResp(
    val data: LuckyDrawDetailData
) : BaseResp()
