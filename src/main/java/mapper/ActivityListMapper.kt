package mapper

import app.challenge2.ChallengeInfo
import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.ActivityListResp
import io.reactivex.functions.Function

/**
 * Maps a page of challenges by their status (1 not started, 2 in progress, 3 ended); type "2" is
 * a quiz. ALL is the list of the user's own challenges. A null list gives an empty page that still
 * carries the response's totals.
 */
enum class ActivityListMapper(private val joinedByMe: Boolean) : Function<ActivityListResp, List<ChallengeInfo>> {
    ONGOING(false),
    ALL(true);

    override fun apply(resp: ActivityListResp): List<ChallengeInfo> {
        val items = (resp.data ?: emptyList()).map {
            ChallengeInfo(
                it.id, it.title, it.description, it.remainDays, it.coverImageLocation,
                isProcessing = it.status == 2, isOver = it.status == 3, isJoinedByMe = joinedByMe,
                isAnswer = it.type == "2", isNotStart = it.status == 1
            )
        }
        return ApiCallbackBuilder.PagedList(resp.totalPage, resp.totalCount, items)
    }
}
