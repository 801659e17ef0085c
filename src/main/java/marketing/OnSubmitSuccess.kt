/*
 * A submit success callback that hides loading and shows the isSet value fixed at construction,
 * ignoring the response body.
 */
package marketing

import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class OnSubmitSuccess(
    val presenter: MarketingPresenter,
    val isSet: Boolean,
) : (BaseResp) -> Unit {
    override fun invoke(resp: BaseResp) {
        presenter.view.hideLoading()
        presenter.view.setSet(isSet)
    }
}
