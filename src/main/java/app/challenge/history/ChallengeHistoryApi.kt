/*
 * Declares the backend calls the history presenter uses, each returning an ApiCall. onReceive
 * sends requestStatus, which has no body; onMakeup sends makeupChallenge; onRefresh sends
 * fetchHistory.
 */
package app.challenge.history

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.ChallengeHistoryReq
import com.zalvolia.retrofit_data.entity.request.ChallengeMakeupReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryResp

interface ChallengeHistoryApi {

    fun requestStatus(): ApiCall<BaseResp>

    fun makeupChallenge(body: ChallengeMakeupReq): ApiCall<BaseResp>

    fun fetchHistory(body: ChallengeHistoryReq): ApiCall<ChallengeHistoryResp>
}
