/*
 * A success callback that copies the fetched isSet flag from data.data into the view and leaves
 * loading untouched.
 */
package marketing

import com.zalvolia.retrofit_data.entity.resposne.MarketingStatusResp

class OnStatusLoaded(val presenter: MarketingPresenter) : (MarketingStatusResp) -> Unit {
    override fun invoke(data: MarketingStatusResp) {
        presenter.view.setSet(data.data.isSet)
    }
}
