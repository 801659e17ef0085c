/*
 * Declares the one call that fetches a health data history list for a request and delivers the
 * response through a result callback.
 */
package app.healthhistory

import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.request.HealthDataHistoryListReq
import com.zalvolia.retrofit_data.entity.resposne.HealthDataHistoryListResp

interface HealthHistoryApi {
    fun fetchHealthDataHistory(
        req: HealthDataHistoryListReq,
        callback: ApiCallbackBuilder.ApiResultCallback<HealthDataHistoryListResp>
    )
}
