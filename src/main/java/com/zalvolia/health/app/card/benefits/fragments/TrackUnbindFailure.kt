/*
 * Content listener for the unbind error dialog. It logs the dialog-shown event and caches the
 * error code and tagging. ErrorDialogDismissHandler clears these values later.
 */
package com.zalvolia.health.app.card.benefits.fragments

import app.cardresult.CardErrorInfo
import com.zalvolia.health.tealium.TrackManager

/**
 * 解绑失败弹窗展示埋点
 */
object TrackUnbindFailure : (CardErrorInfo) -> Unit {
    override fun invoke(information: CardErrorInfo) {
        TrackManager.apply {
            instance.trackByName("unbind_fail_dialog_show")
            cache("error_code", "${information.errCode}")
            cache("error_detail", information.tagging.toString())
        }
    }
}
