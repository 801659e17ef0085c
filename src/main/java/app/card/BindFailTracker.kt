/*
 * Records a bind-failure dialog display, then caches the error code and tagging under keys that
 * DialogDismissHandler later clears.
 */
package app.card

import app.cardresult.CardErrorInfo
import com.zalvolia.health.tealium.TrackManager

object BindFailTracker : (CardErrorInfo) -> Unit {
    override fun invoke(p1: CardErrorInfo) {
        TrackManager.getInstance().trackByName("bind_fail_dialog_show")
        TrackManager.cache("error_code", p1.errCode.toString())
        TrackManager.cache("error_detail", p1.tagging.toString())
    }
}
