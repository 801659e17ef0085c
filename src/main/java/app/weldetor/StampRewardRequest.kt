/*
 * Deferred request factory: each invoke builds a WeldeTorRewardedReq from the stored card and
 * reward ids and returns the presenter service's getRewardGift observable.
 */
package app.weldetor

import com.zalvolia.retrofit_data.entity.request.WeldeTorRewardedReq
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardResp
import io.reactivex.Observable

class StampRewardRequest(
    private val cardId: Int,
    private val rewardId: Int,
    private val presenter: WeldeTorPresenter
) : () -> Observable<WeldeTorRewardResp> {

    override fun invoke(): Observable<WeldeTorRewardResp> {
        val req = WeldeTorRewardedReq(cardId, rewardId)
        return presenter.service.getRewardGift(req)
    }
}
