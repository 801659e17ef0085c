/*
 * Answers activity detail and step-count requests straight from the values in an
 * ActivityDetailHolder, calling onSuccess synchronously on the caller's thread. Joining an
 * activity and receiving integral both throw NotImplementedError, so callers must not route those
 * actions here.
 */
package app.challenge

import app.challenge.detail.ActivityDetailApi
import app.common.api.ApiCallbackBuilder
import app.common.api.ResultCallbackAdapter
import com.zalvolia.retrofit_data.entity.request.IntegralReceiveReq
import com.zalvolia.retrofit_data.entity.request.JoinActivityReq
import com.zalvolia.retrofit_data.entity.resposne.ActivityDetailResp
import app.bridge.Y

class ActivityDetailRepository(private val holder: ActivityDetailHolder) : ActivityDetailApi {

    override fun receiveIntegral(
        req: IntegralReceiveReq,
        callback: ApiCallbackBuilder.ApiResultCallback<Boolean>,
    ) = throw NotImplementedError(Y.a(2944))

    override fun joinActivity(
        req: JoinActivityReq,
        callback: ApiCallbackBuilder.ApiResultCallback<Boolean>,
    ): Unit = throw NotImplementedError("An operation is not implemented: Not yet implemented")

    override fun getMyTotalSteps(
        activityId: String,
        callback: ApiCallbackBuilder.ApiResultCallback<Int>,
    ) {
        // Throws NullPointerException if count was never set or was cleared, so the holder must be
        // filled before this call.
        val count = holder.count!!
        // The callback must be a ResultCallbackAdapter, or the cast throws ClassCastException
        // before any result is delivered.
        val scope = (callback as ResultCallbackAdapter<Int>)
        scope.onSuccess(count)
    }

    override fun fetchActivityDetail(
        activityId: String,
        callback: ApiCallbackBuilder.ApiResultCallback<ActivityDetailResp>,
    ) {
        // Throws NullPointerException if detail is null, so fetchActivityDetail needs a filled
        // holder just as getMyTotalSteps does.
        val detail = holder.detail!!
        val scope = (callback as ResultCallbackAdapter<ActivityDetailResp>)
        scope.onSuccess(detail)
    }
}
