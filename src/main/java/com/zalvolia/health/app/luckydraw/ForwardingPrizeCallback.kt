package com.zalvolia.health.app.luckydraw

/**
 * 把 (index, data) 转发给 DrawController 的 drawCallback
 */
internal class ForwardingPrizeCallback(
    private val owner: LuckyDashboardActivity.DrawController
) : (Int, Any?) -> Unit {
    /**
     * drawCallback is read on each call, so later changes apply; null does nothing.
     */
    override fun invoke(index: Int, data: Any?) {
        owner.drawCallback?.invoke(index, data)
    }
}
