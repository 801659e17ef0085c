package com.zalvolia.health.app.luckydraw

/**
 * Set as the draw controller's result listener when a draw starts: clears the pending deadline so
 * the next draw may start, then hands the result to the listener that was set before.
 */
internal class ItemTimeoutAction(
    private val controller: LuckyDashboardActivity.DrawController
) : (Int, Any?) -> Unit {
    private val next = controller.itemListener

    override fun invoke(index: Int, data: Any?) {
        controller.pendingTag = null
        next?.invoke(index, data)
    }
}
