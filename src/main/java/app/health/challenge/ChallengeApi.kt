package app.health.challenge

import com.zalvolia.retrofit_data.entity.request.ChallengeCurrentReq
import com.zalvolia.retrofit_data.entity.request.ChallengeMakeupReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.ChallengeCurrentListResp
import io.reactivex.Observable

/**
 * Both calls return a Observable that callers chain with map(scope) before the result reaches the view.
 */
interface ChallengeApi {
    fun fetchCurrentList(request: ChallengeCurrentReq): Observable<ChallengeCurrentListResp>

    fun makeup(request: ChallengeMakeupReq): Observable<BaseResp>
}
