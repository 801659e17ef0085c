/*
 * Builds the make-up request for one challenge id and day, with the day as a string, and returns
 * the api Observable mapped through the presenter's scope without subscribing.
 */
package app.health.challenge

import result.map
import com.zalvolia.retrofit_data.entity.request.ChallengeMakeupReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import io.reactivex.Observable

class MakeupCall(
    private val presenter: ChallengePresenter,
    private val challengeId: String,
    private val day: Int
) : () -> Observable<BaseResp> {
    override fun invoke(): Observable<BaseResp> {
        val request = ChallengeMakeupReq(challengeId, day.toString())
        return presenter.view.api.makeup(request).map(presenter.scope)
    }
}
