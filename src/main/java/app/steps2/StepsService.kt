/*
 * Fetches today's TodayStepsInfo and submits an integral amount to receive, each answering through
 * an ApiResultCallback.
 */
package app.steps2

import app.common.api.ApiCallbackBuilder
import app.steps.TodayStepsInfo
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface StepsService {
    fun getTodaySteps(callback: ApiCallbackBuilder.ApiResultCallback<TodayStepsInfo>)

    fun receiveIntegral(integral: Int, callback: ApiCallbackBuilder.ApiResultCallback<BaseResp>)
}
