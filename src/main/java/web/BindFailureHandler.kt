package web

import app.network.ApiException
import com.zalvolia.health.app.card.benefits.flow3di0.NTT3di0FlowActivity

/**
 * Ends the first call's loading and hands the failure to the flow's handleResult.
 */
class BindFailureHandler(private val activity: NTT3di0FlowActivity) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        activity.flowController.hide()
        activity.handleResult(e)
    }
}
