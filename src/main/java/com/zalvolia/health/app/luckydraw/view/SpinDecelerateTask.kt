/*
 * A timer task that lowers the shared angle step by 0.05 on each run, down to the view's
 * increment, and reports each value. Once the step has reached that floor and the wheel's rotation
 * lies within increment degrees of the target, it cancels the timer, calls spin() and posts onEnd
 * to the UI thread.
 */
package com.zalvolia.health.app.luckydraw.view

import android.util.Log
import java.util.TimerTask
import kotlin.math.abs
import app.bridge.Y

class SpinDecelerateTask(
    val state: LuckyDrawView.AnimationState,
    val view: LuckyDrawView,
    private val targetIndex: Int,
    private val onEnd: () -> Unit
) : TimerTask() {
    override fun run() {
        state.angle = (state.angle - 0.05f).coerceAtLeast(view.increment)
        state.onEndListener?.invoke(state.angle)
        val i = (view.currentRotation.degrees.toInt() % 360)
        // 与目标角度相差不超过increment即视为到达
        val isEnd = abs(i - targetIndex) <= view.increment
        Log.i("LuckyDrawView", Y.a(6051) + "${state.angle} isEnd=$isEnd == $i,$targetIndex")
        if (state.angle <= view.increment && isEnd) {
            state.timer?.cancel()
            state.timer = null
            view.spin()
            view.post(onEnd)
        }
    }
}
