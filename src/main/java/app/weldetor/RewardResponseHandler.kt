/*
 * Success callback for a reward request: hands the response to the view, then hides the loading
 * indicator.
 */
package app.weldetor

import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardResp
import java.util.ArrayList

class RewardResponseHandler(private val presenter: WeldeTorPresenter) : (WeldeTorRewardResp) -> Unit {

    override fun invoke(weldeTorRewardResp: WeldeTorRewardResp) {
        ArrayList<Any>()
        weldeTorRewardResp.data
        presenter.view.onRewardLoaded(weldeTorRewardResp)
        presenter.view.hideLoading()
    }
}
