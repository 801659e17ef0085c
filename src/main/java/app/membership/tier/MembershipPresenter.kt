/*
 * Sends a membership code and a type to the model and reports back through the view. submitCode
 * shows loading inside the request block. On success it hides loading, shows the result data, sets
 * the tier status to 2 and notifies true on a boolean StateHolder. On failure it hides loading and
 * shows the error. openHaseApp only forwards to the view.
 */
package app.membership.tier

import app.common.api.ApiCallbackBuilder
import app.common.api.StateHolder
import app.mvp.MvpComponent
import app.tier.TierCounter
import com.zalvolia.retrofit_data.entity.request.TierMembershipCodeReq

/**MembershipPresenter*/
class MembershipPresenter(val mvp: MvpComponent<MembershipView, TierMembershipApi, Void>) : MembershipContract {

    override fun submitCode(code: String, type: Int) {
        ApiCallbackBuilder(
            false
        ) {
            mvp.view.showLoading()
            mvp.model.requestMembershipCode(
                TierMembershipCodeReq(
                    code,
                    type
                )
            )
        }.apply {
            setOnSuccess {
                mvp.view.hideLoading()
                mvp.view.showResult(it.data)
                TierCounter.getInstance().updateStatus(2)
                StateHolder.createBooleanData(null).notifyValue(true)
            }
            setOnFail {
                mvp.view.hideLoading()
                mvp.view.showErrorTips(it)
            }
            subscribe()
        }
    }


    override fun openHaseApp() {
        mvp.view.openHaseApp()
    }
}
