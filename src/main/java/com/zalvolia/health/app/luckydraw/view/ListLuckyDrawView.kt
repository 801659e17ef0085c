/*
 * Draws a wheel of adapter-supplied items as equal slices and steers its stop onto a chosen slice.
 * Setting an adapter gives it a refresh callback that calls reset with the enabled flag and a
 * spin() call. Detaching clears that callback, recycles the adapter's bitmaps and drops the
 * adapter. spinTo turns an index into a target rotation and swaps the running timer task for a
 * SpinDecelerateTask that shares the same AnimationState.
 */
package com.zalvolia.health.app.luckydraw.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import java.util.Timer

open class ListLuckyDrawView : LuckyDrawView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var adapter: Adapter<*>? = null
        set(value) {
            value?.refreshListener = { enabled ->
                reset(enabled) {
                    spin()
                }
            }
            field = value
        }

    @Synchronized
    override fun drawContent(canvas: Canvas) {
        canvas.save()
        adapter?.let {
            // Each item gets an equal share of the circle: with 8 items, angleStep is 45 degrees.
            val angleStep = 360f / it.count
            repeat(it.count) { i ->
                canvas.save()
                it.drawItem(i, canvas, angleStep, drawWidth.toInt(), drawHeight.toInt())
                canvas.rotate(i * angleStep, drawWidth / 2, drawHeight / 2)
                canvas.restore()
            }
        }

        canvas.restore()
    }

    @Synchronized
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter?.refreshListener = null
        adapter?.recycleBitmaps()
        adapter = null
    }


    /**
     * 减速停在[index]对应的位置，停止后回调[onEnd]；timerTask中判断isEnd时允许一个误差，依据本次转过的rotation % 360
     * */
    fun spinTo(index: Int, onEnd: (index: Int) -> Unit) {
        val count = adapter?.count ?: 0
        if (count > 0) {
            val angle = 360 / count
            val i = index % count
            // The target puts the middle of slice i at rotation zero: with 8 items and index 2,
            // angle is 45 and to = (360 - (90 + 22)) % 360 = 248. Index -1 targets 0, and onEnd
            // then receives -1.
            val to = if (index == -1) 0 else (360 - (i * angle + angle / 2) % 360) % 360
            val callback: () -> Unit = { onEnd(i) }
            if (isEnabled) {
                val state = animationState
                // 仅在转动中且尚未开始停止时切换到减速任务
                if (state != null && state.spinning && !state.isStopping) {
                    // Setting this flag first means a second spinTo call during deceleration
                    // schedules nothing.
                    state.isStopping = true
                    state.timerTask?.cancel()
                    state.timer?.cancel()
                    // A fresh Timer is needed because a cancelled java.util.Timer accepts no new
                    // tasks; the task starts at once and repeats every 10 ms.
                    state.timer = Timer()
                    val task = SpinDecelerateTask(state, this, to, callback)
                    state.timerTask = task
                    state.timer?.schedule(task, 0L, 10L)
                }
            }
        }
    }

    abstract class Adapter<T> {

        val items: ArrayList<T> = arrayListOf()

        val count: Int
            get() {
                return items.count()
            }

        /**
         * 从[items]中查找第一个符合[predicate]的项，返回其index，没有则返回-1
         * */
        fun indexOfFirst(predicate: (T) -> Boolean): Int {
            var index = 0
            items.forEach { t ->
                if (predicate(t)) return index
                index++
            }
            return -1
        }

        abstract fun drawItem(index: Int, canvas: Canvas, angle: Float, width: Int, height: Int)

        abstract fun recycleBitmaps()

        var refreshListener: ((enabled: Boolean) -> Unit)? = null
    }
}
