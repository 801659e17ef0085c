package app.health.challenge

import com.zalvolia.retrofit_data.entity.request.ChallengeCurrentReq
import com.zalvolia.retrofit_data.entity.request.ChallengeMakeupReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.ChallengeCurrentListResp
import yi.d_2

/**
 * Both calls return a d_2 that callers chain with map(scope) before the result reaches the view.
 */
interface ChallengeApi {
    fun fetchCurrentList(request: ChallengeCurrentReq): d_2<ChallengeCurrentListResp>

    fun makeup(request: ChallengeMakeupReq): d_2<BaseResp>
}
