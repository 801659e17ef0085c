/*
 * A timer task that raises the shared angle step toward a cap and reports each value to
 * onEndListener.
 */
package com.zalvolia.health.app.luckydraw.view

import java.util.TimerTask

class SpinAccelerateTask(private val state: LuckyDrawView.AnimationState) : TimerTask() {
    override fun run() {
        // 每次加速0.1，最大为10
        state.angle = (state.angle + 0.1f).coerceAtMost(10f)
        state.onEndListener?.invoke(state.angle)
    }
}
