/*
 * Error callback for the tier screen that shows the ApiException as a toast on the
 * TierStrategyActivity.
 */
package app.tier2

import app.common.api.showErrorToast
import app.network.ApiException
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity

class TierErrorHandler(val activity: TierStrategyActivity) : (ApiException) -> Unit {

    override fun invoke(exception: ApiException) {
        showErrorToast(activity, exception)
    }
}
