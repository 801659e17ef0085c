package eidupgrade

import com.zalvolia.retrofit_data.entity.request.TierMembershipCodeReq
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeResp
import call.ApiCall

/** Shows loading and asks for the tier the eID invitation key gives. */
class EidUpgradeRequest(
    private val presenter: EidUpgradePresenter,
    private val invitationKey: String
) : () -> ApiCall<TierMembershipCodeResp> {
    override fun invoke(): ApiCall<TierMembershipCodeResp> {
        presenter.view.showLoading()
        return presenter.model.fetchTierMembershipCode(TierMembershipCodeReq(invitationKey, EID_SOURCE))
    }

    companion object {
        /** The code comes from an eID invitation key (not typed on the tier upgrade screen). */
        const val EID_SOURCE = 2
    }
}
