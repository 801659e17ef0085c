/*
 * Callback-style contract for fetching history-chart data; the HistoryGramResp outcome arrives
 * through the supplied callback.
 */
package app.healthhistory2

import app.common.api.ApiCallbackBuilder

import com.zalvolia.retrofit_data.entity.request.HealthDataHistoryGramReq
import com.zalvolia.retrofit_data.entity.resposne.HistoryGramResp

interface HistoryGramApi {
        fun fetchHistoryGram(req: HealthDataHistoryGramReq, result: ApiCallbackBuilder.ApiResultCallback<HistoryGramResp>)
}
