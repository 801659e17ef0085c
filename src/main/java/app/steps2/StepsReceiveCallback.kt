/*
 * On a successful receive response, only turns off the view's loading state; the response goes
 * unread.
 */
package app.steps2

import app.common.api.ChangeListeners
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class StepsReceiveCallback(val presenter: StepsPresenter): (ChangeListeners<BaseResp>, BaseResp) -> Unit {
    override fun invoke(p1: ChangeListeners<BaseResp>, p2: BaseResp) {
        presenter.mvp.view.unLoading()
    }
}
