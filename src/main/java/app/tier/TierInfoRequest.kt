/*
 * Builds the call for one tier's info and shows loading each time it is invoked; the success and
 * failure handlers hide it again.
 */
package app.tier

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.TierInfoResp

class TierInfoRequest(
    val presenter: TierPresenter,
    val tierId: Int
) : () -> ApiCall<TierInfoResp> {
    override fun invoke(): ApiCall<TierInfoResp> {
        presenter.binding.view.showLoading()
        return presenter.binding.model.fetchTierInfo(tierId)
    }
}
