/*
 * Declares the one call that fetches friend ranking results through a callback.
 */
package app.ranking2

import app.common.api.ApiCallbackBuilder
import app.friend.FriendBoardResult

interface RankingApi {

    fun fetchRankings(callback: ApiCallbackBuilder.ApiResultCallback<FriendBoardResult>)
}
