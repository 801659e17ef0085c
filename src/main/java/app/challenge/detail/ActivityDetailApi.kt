/*
 * Declares the network calls behind the activity detail screen. Each call reports through an
 * ApiResultCallback instead of returning a value, so its result arrives later. Join and receive
 * report only a Boolean, steps report an Int total, and the detail reports an ActivityDetailResp.
 */
package app.challenge.detail

import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.request.IntegralReceiveReq
import com.zalvolia.retrofit_data.entity.request.JoinActivityReq
import com.zalvolia.retrofit_data.entity.resposne.ActivityDetailResp

interface ActivityDetailApi {

    fun receiveIntegral(
        body: IntegralReceiveReq,
        callback: ApiCallbackBuilder.ApiResultCallback<Boolean>
    )

    fun joinActivity(
        body: JoinActivityReq,
        callback: ApiCallbackBuilder.ApiResultCallback<Boolean>
    )

    fun getMyTotalSteps(
        activityId: String,
        callback: ApiCallbackBuilder.ApiResultCallback<Int>
    )

    fun fetchActivityDetail(
        activityId: String,
        callback: ApiCallbackBuilder.ApiResultCallback<ActivityDetailResp>
    )
}
