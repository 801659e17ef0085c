/*
 * Callback that hides the FinFit floating container by calling hide with 1 and null.
 */
package app.hotline.callback

import com.zalvolia.health.app.hotline.FinFitFloatingContainer

/**
 * FinFit 悬浮容器回调 — 调用 hide(1, null)
 */
class FinFitHideAction(private val container: FinFitFloatingContainer) : () -> Unit {
    override fun invoke() {
        container.hide(1, null)
    }
}
