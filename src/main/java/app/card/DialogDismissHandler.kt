package app.card

import com.zalvolia.health.app.card.result.CardErrorDialog
import com.zalvolia.health.tealium.TrackManager

class DialogDismissHandler(private val dialog: CardErrorDialog) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // 统计埋点cache清除
        TrackManager.clear("error_code")
        TrackManager.clear("error_detail")
        // Dismissing with state loss allowed avoids a crash if the state was already saved.
        dialog.dismissAllowingStateLoss()
        return Unit
    }
}
