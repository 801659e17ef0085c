/*
 * Implements the list source against a remote API. Each method builds an ActivityListReq from the
 * page index and size, sends it, adds retry, maps the response to a List<ChallengeInfo> with a
 * mapper for that kind, and binds the stream to the lifecycle owner. ApiCallbackBuilder then
 * delivers the outcome to the given callback. Ended and ongoing lists use getActivityList with
 * status filters, while loadAll uses getMyActivityList.
 */
package activity.list

import app.common.api.ApiCallbackBuilder
import androidx.lifecycle.LifecycleOwner
import app.challenge2.ChallengeInfo
import com.zalvolia.retrofit_data.entity.request.ActivityListReq
import com.zalvolia.retrofit_data.entity.request.ActivityListStatus
import converter.EndedListMapper
import mapper.ActivityListMapper
import apiclient.ApiClientFactory
import app.bridge.Y
import result.bindLifecycle
import rxext.withRetry
import rxext.mapResult
import id.AppApiService

class ActivityListRemoteSource(private val scope: LifecycleOwner) : ActivityListSource {

    /**
     * The delegate expression is evaluated once, when the source is constructed, and the same name
     * value is passed as both first and third argument.
     */
    private val api: AppApiService by Y.a(3161).let { name ->
        ApiClientFactory.create(name, "name", name, AppApiService::class.java, null, 4)
    }

    override fun loadEnded(
        pageIndex: Int,
        pageSize: Int,
        callback: ApiCallbackBuilder.ApiResultCallback<List<ChallengeInfo>>
    ) {
        // The lambda only describes the request; bindCallback attaches the presenter's callback to
        // its outcome.
        ApiCallbackBuilder {
            api.getActivityList(
                ActivityListReq(
                    pageIndex, pageSize, arrayOf(
                        ActivityListStatus(3)
                    )
                )
            ).withRetry().mapResult(EndedListMapper.ENDED).bindLifecycle(scope)
        }.bindCallback(callback)
    }

    override fun loadOngoing(
        pageIndex: Int,
        pageSize: Int,
        callback: ApiCallbackBuilder.ApiResultCallback<List<ChallengeInfo>>
    ) {
        ApiCallbackBuilder {
            // Ongoing asks for two statuses in one request and maps with the ONGOING mapper rather
            // than the ended one.
            api.getActivityList(
                ActivityListReq(
                    pageIndex, pageSize, arrayOf(
                        ActivityListStatus(1),
                        ActivityListStatus(2)
                    )
                )
            ).withRetry().mapResult(ActivityListMapper.ONGOING).bindLifecycle(scope)
        }.bindCallback(callback)
    }

    override fun loadAll(
        pageIndex: Int,
        pageSize: Int,
        callback: ApiCallbackBuilder.ApiResultCallback<List<ChallengeInfo>>
    ) {
        ApiCallbackBuilder {
            // No status array is sent here, unlike the other two methods.
            api.getMyActivityList(
                ActivityListReq(
                    pageIndex,
                    pageSize,
                    null
                )
            ).withRetry().mapResult(ActivityListMapper.ALL).bindLifecycle(scope)
        }.bindCallback(callback)
    }

}
