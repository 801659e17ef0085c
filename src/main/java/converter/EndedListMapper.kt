package converter

import app.challenge2.ChallengeInfo
import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.ActivityListResp
import io.reactivex.functions.Function

/**
 * Maps a page of ended challenges: every item is over; type "2" is a quiz, status 1 not started.
 * A null list gives an empty page that still carries the response's totals.
 */
enum class EndedListMapper : Function<ActivityListResp, List<ChallengeInfo>> {
    ENDED;

    override fun apply(resp: ActivityListResp): List<ChallengeInfo> {
        val items = (resp.data ?: emptyList()).map {
            ChallengeInfo(
                it.id, it.title, it.description, it.remainDays, it.coverImageLocation,
                isProcessing = false, isOver = true, isJoinedByMe = false,
                isAnswer = it.type == "2", isNotStart = it.status == 1
            )
        }
        return ApiCallbackBuilder.PagedList(resp.totalPage, resp.totalCount, items)
    }
}
