/*
 * Success callback for tier info: it hides loading and passes the response data to the view with
 * the tierId captured at construction, not one read from the response.
 */
package app.tier

import com.zalvolia.retrofit_data.entity.resposne.TierInfoResp

class TierInfoSuccess(
    val presenter: TierPresenter,
    val tierId: Int
) : (TierInfoResp) -> Unit {
    override fun invoke(resp: TierInfoResp) {
        presenter.binding.view.hideLoading()
        presenter.binding.view.setTierInfo(tierId, resp.data)
    }
}
