/*
 * Prepares a ToastDialog to show the join-success layout, and turns off cancelling by setting
 * cancelable to false before the content is set.
 */
package com.zalvolia.health.app.challenge.challengeDetail

import com.zalvolia.health.basic.dialog.ToastDialog
import com.hangseng.gbawellness.R

object JoinSuccessDialogInit : (ToastDialog) -> Unit {
    override operator fun invoke(p1: ToastDialog) {
        with(p1) {
            setCancelable(false)
            setContentView(R.layout.dialog_join_success)
        }
    }
}
