package web

import com.zalvolia.health.app.card.benefits.flow3di0.NTT3di0FlowActivity
import com.zalvolia.retrofit_data.entity.resposne.NTT3di0FlowResp

/**
 * Ends the first call's loading; response code "00" starts verification as a member.
 */
class BindSuccessHandler(private val activity: NTT3di0FlowActivity) : (NTT3di0FlowResp) -> Unit {
    override fun invoke(resp: NTT3di0FlowResp) {
        activity.flowController.hide()
        activity.startVerification(resp.data.responseCode == "00")
    }
}
