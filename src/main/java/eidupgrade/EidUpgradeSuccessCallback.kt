/*
 * On a successful membership-code response, hides the loading indicator and then shows the
 * response's data.
 */
package eidupgrade

import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeResp

class EidUpgradeSuccessCallback(private val presenter: EidUpgradePresenter) : (TierMembershipCodeResp) -> Unit {
    override fun invoke(resp: TierMembershipCodeResp) {
        presenter.view.hideLoading()
        presenter.view.showResult(resp.data)
    }
}
