/*
 * Cancel-dismiss listener that ignores the dismissed dialog and passes null to the dashboard
 * activity's dialogCallback when that callback is set.
 */
package com.zalvolia.health.app.luckydraw.for90anniv

import com.zalvolia.health.basic.BaseDialogFragment

class ActivityCancelDismissHandler(private val activity: For90thAnniversaryLuckyDashboardActivity)
    : (BaseDialogFragment) -> Unit {

    override fun invoke(dialog: BaseDialogFragment) {
        activity.dialogCallback?.invoke(null)
    }
}
