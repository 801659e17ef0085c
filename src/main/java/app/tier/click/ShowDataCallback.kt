/*
 * Function object that passes a strategy response's data field to the presenter's view.
 */
package app.tier.click

import com.zalvolia.retrofit_data.entity.resposne.TierStrategyResp

class ShowDataCallback(private val presenter: TierStrategyPresenter) : (TierStrategyResp) -> Unit {

    override fun invoke(resp: TierStrategyResp) {
        presenter.view.showData(resp.data)
    }

}
