/*
 * Response wrapper extending BaseResp carrying a non-null HistoryGramData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class HistoryGramResp(
    val data: HistoryGramData
) : BaseResp()
