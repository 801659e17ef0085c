package app.weldetor

import com.zalvolia.retrofit_data.entity.request.WeldeTorRewardedReq
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardResp
import retrofit2.Call

class StampRewardRequest(
    private val cardId: Int,
    private val rewardId: Int,
    private val presenter: WeldeTorPresenter
) : () -> Call<WeldeTorRewardResp> {

    /**
     * Each invoke builds a new Call for this card and reward, since a Retrofit Call can run only
     * once.
     */
    override fun invoke(): Call<WeldeTorRewardResp> {
        val req = WeldeTorRewardedReq(cardId, rewardId)
        return presenter.service.weldeTorRewarded(req)
    }
}
