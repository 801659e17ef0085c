/*
 * On a failed steps request, only turns off the view's loading state; the exception is ignored.
 */
package app.steps2

import app.common.api.ChangeListeners
import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class StepsErrorCallback(val presenter: StepsPresenter): (ChangeListeners<BaseResp>, ApiException) -> Unit {
    override fun invoke(p1: ChangeListeners<BaseResp>, p2: ApiException) {
        presenter.mvp.view.unLoading()
    }
}
