package app.challenge.detail

import app.common.api.ApiResult
import com.zalvolia.retrofit_data.entity.request.IntegralReceiveReq
import com.zalvolia.retrofit_data.entity.request.JoinActivityReq
import com.zalvolia.retrofit_data.entity.resposne.ActivityDetailResp

/**
 * Each call reports through an ApiResult.Callback; the presenter wraps ChangeListeners in
 * ResultCallbackAdapter.
 */
interface ActivityDetailApi {

    fun receiveIntegral(
        body: IntegralReceiveReq,
        callback: ApiResult.Callback<Boolean>
    )

    fun joinActivity(
        body: JoinActivityReq,
        callback: ApiResult.Callback<Boolean>
    )

    /**
     * Delivers the user's total steps as an Int.
     */
    fun getMyTotalSteps(
        activityId: String,
        callback: ApiResult.Callback<Int>
    )

    fun fetchActivityDetail(
        activityId: String,
        callback: ApiResult.Callback<ActivityDetailResp>
    )
}
