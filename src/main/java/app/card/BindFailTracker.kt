package app.card

import app.cardresult.CardErrorInfo
import com.zalvolia.health.tealium.TrackManager

object BindFailTracker : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // This expects a CardErrorInfo. The cached keys are cleared by DialogDismissHandler on
        // dismiss.
        p1 as CardErrorInfo
        TrackManager.getInstance().trackByName("bind_fail_dialog_show")
        TrackManager.cache("error_code", p1.errCode.toString())
        TrackManager.cache("error_detail", p1.tagging.toString())
        return Unit
    }
}
