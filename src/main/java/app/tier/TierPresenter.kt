/*
 * Starts the two tier screen loads and sends their results to the view; each failure goes to
 * showError. Both builders get false and subscribe at once. Only loadTierDetail wraps its call
 * with ApiResultMapper.bind and the lifecycle scope; loadBenefits passes the raw call.
 */
package app.tier

import result.ApiResultMapper
import app.common.api.ApiCallBuilder
import app.mvp.MvpComponent
import androidx.lifecycle.LifecycleOwner

class TierPresenter(
    val binding: MvpComponent<TierView, TierApi, Void>,
    val scope: LifecycleOwner
) {

    fun loadTierDetail() {
        ApiCallBuilder(false) { ApiResultMapper.bind(binding.model.fetchTierDetail(), scope) }.apply {
            onSuccess { binding.view.showTier(it.data) }
            onFail { binding.view.showError(it) }
        }.subscribe()
    }

    fun loadBenefits() {
        ApiCallBuilder(false) { binding.model.fetchMembershipBenefits() }.apply {
            onSuccess { binding.view.showOffers(it.data) }
            onFail { binding.view.showError(it) }
        }.subscribe()
    }
}
