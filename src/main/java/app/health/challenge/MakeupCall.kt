package app.health.challenge

import result.map
import com.zalvolia.retrofit_data.entity.request.ChallengeMakeupReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import yi.d_2

/**
 * Builds the makeup request for one day; the day is sent as a decimal string, e.g. 7 becomes "7".
 */
class MakeupCall(
    private val presenter: ChallengePresenter,
    private val challengeId: String,
    private val day: Int
) : () -> d_2<BaseResp> {
    override fun invoke(): d_2<BaseResp> {
        val request = ChallengeMakeupReq(challengeId, day.toString())
        return presenter.view.api.makeup(request).map(presenter.scope)
    }
}
