/*
 * Clears the error_code and error_detail tracking cache entries that BindFailTracker sets, then
 * dismisses the CardErrorDialog even if its state is already saved.
 */
package app.card

import com.zalvolia.health.basic.BaseDialogFragment

import com.zalvolia.health.app.card.result.CardErrorDialog
import com.zalvolia.health.tealium.TrackManager

class DialogDismissHandler(private val dialog: CardErrorDialog) : (BaseDialogFragment) -> Unit {
    override fun invoke(p1: BaseDialogFragment) {
        // 统计埋点cache清除
        TrackManager.clear("error_code")
        TrackManager.clear("error_detail")
        dialog.dismissAllowingStateLoss()
    }
}
