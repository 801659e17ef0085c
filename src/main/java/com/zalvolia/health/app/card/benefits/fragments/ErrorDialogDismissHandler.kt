/*
 * Runs when an error dialog closes. It removes the two error values that TrackUnbindFailure
 * caches, then dismisses the card benefits fragment, allowing state loss.
 */
package com.zalvolia.health.app.card.benefits.fragments

import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.tealium.TrackManager

/**
 * 错误弹窗关闭后清除埋点缓存并关闭页面
 */
class ErrorDialogDismissHandler(private val fragment: CardBenefitsFragment) :
    (BaseDialogFragment) -> Unit {
    override fun invoke(dialog: BaseDialogFragment) {
        TrackManager.apply {
            clear("error_code")
            clear("error_detail")
        }
        fragment.dismissAllowingStateLoss()
    }
}
