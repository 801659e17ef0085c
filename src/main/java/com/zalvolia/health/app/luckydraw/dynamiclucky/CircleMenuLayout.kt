package com.zalvolia.health.app.luckydraw.dynamiclucky

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The ferris wheel of the themed lucky draw: one seat per item (its icon above its label) placed
 * evenly on a circle around the centre. While not stopped, a posted SpinRunnable turns the seats
 * a little every frame.
 */
class CircleMenuLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /** Angle of the first seat in degrees; it grows while the wheel turns. */
    var currentAngle = 0f

    /** True while the wheel stands still; a running SpinRunnable ends once it is set. */
    @JvmField
    var stopped = true

    /** The runnable that turns the wheel, kept so it can be removed from the queue. */
    @JvmField
    var spinRunnable: SpinRunnable? = null

    /** Replaces the seats: one per icon, labelled with the label of the same index. */
    fun setItems(icons: IntArray, labels: Array<String>) {
        removeAllViews()
        for (i in icons.indices) {
            val seat = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            seat.addView(ImageView(context).apply { setImageResource(icons[i]) })
            seat.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = labels.getOrNull(i)
            })
            addView(seat)
        }
    }

    /** Shows [icon] on seat [index] and marks the seat selected or not. */
    fun setSelectedItem(index: Int, icon: Int, selected: Boolean) {
        val seat = getChildAt(index) as? ViewGroup ?: return
        (seat.getChildAt(0) as? ImageView)?.setImageResource(icon)
        seat.isSelected = selected
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val size = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) width else min(width, height)
        // A seat gets at most a quarter of the wheel's side.
        val seatSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.AT_MOST)
        measureChildren(seatSpec, seatSpec)
        setMeasuredDimension(size, size)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        val centerX = width / 2f
        val centerY = height / 2f
        var seatSize = 0
        for (i in 0 until childCount) {
            seatSize = maxOf(seatSize, getChildAt(i).measuredWidth, getChildAt(i).measuredHeight)
        }
        val radius = (min(width, height) - seatSize) / 2f
        val step = 360f / childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val angle = Math.toRadians((currentAngle + i * step).toDouble())
            val x = (centerX + radius * cos(angle) - child.measuredWidth / 2f).toInt()
            val y = (centerY + radius * sin(angle) - child.measuredHeight / 2f).toInt()
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
        }
    }

    /** Turns the wheel by [degreesPerSecond] until [stopped] is set, one step per frame. */
    inner class SpinRunnable(private val degreesPerSecond: Float) : Runnable {
        override fun run() {
            if (stopped) return
            currentAngle = (currentAngle + degreesPerSecond * FRAME_MS / 1000f) % 360f
            requestLayout()
            postDelayed(this, FRAME_MS)
        }
    }

    companion object {
        private const val FRAME_MS = 16L
    }
}
