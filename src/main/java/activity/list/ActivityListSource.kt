/*
 * Declares three paged loaders for challenge lists that differ only in which set they fetch, each
 * reporting through the callback instead of returning a value.
 */
package activity.list

import app.common.api.ApiCallbackBuilder
import app.challenge2.ChallengeInfo

interface ActivityListSource {
    fun loadEnded(
        pageIndex: Int,
        pageSize: Int,
        callback: ApiCallbackBuilder.ApiResultCallback<List<ChallengeInfo>>
    )

    fun loadOngoing(
        pageIndex: Int,
        pageSize: Int,
        callback: ApiCallbackBuilder.ApiResultCallback<List<ChallengeInfo>>
    )

    fun loadAll(
        pageIndex: Int,
        pageSize: Int,
        callback: ApiCallbackBuilder.ApiResultCallback<List<ChallengeInfo>>
    )

}
