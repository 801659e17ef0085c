/*
 * Score callback that adds a numeric value to the lucky draw view's rotation, then spins the view.
 */
package app.luckydraw.callback

import com.zalvolia.health.app.luckydraw.view.LuckyDrawView

/**
 * 得分函数 — 累加分值并刷新视图
 */
class LuckyDrawScoreAction(private val view: LuckyDrawView) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Any Number is accepted, so an Int 30 becomes 30f; a non-numeric value throws
        // ClassCastException.
        val points = (p1 as Number).toFloat()
        view.currentRotation.degrees += points
        view.spin()
    }
}
