/*
 * Draws a half-circle gauge whose coloured arc grows from the left end toward the share of
 * `progress` over `max`, with a filled badge showing `max` at the right end of the arc. Assigning
 * `progress` restarts the `TimedAnimator`, and `onDraw` hands each frame to it, so
 * `ProgressArcDrawer.drawFrame` runs with a Float `progress` that scales both the sweep and the
 * value passed to `progressChangeListener`. A stroke-width change goes through an
 * `ObservableFlag`: the setter raises the flag, and a callback registered in the drawer's `init`
 * copies the width onto both arc paints. That callback is removed in `onDetachedFromWindow`.
 */
package com.zalvolia.health.app.heath.dashboard.components.todaySteps.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.databinding.Observable

import observable.ObservableFlag
import app.common.api.AnimationPart
import app.common.api.TimedAnimator
import app.bridge.Y
import app.ui2.ScreenUtils

import kotlin.math.min

class ArcProgressBar(ctx: Context, attrs: AttributeSet) : View(ctx, attrs) {
        private var strokeWidthPx = ScreenUtils.dpToPx(ctx, 20f).toFloat()
        var max = 0
        /**
         * Read through the provider lambda rather than copied, so a new value applies to later
         * animation runs.
         */
        var duration = 2_000L
        private var propertyCallback: Observable.OnPropertyChangedCallback? = null
        private val callbackRegistry: ObservableFlag = ObservableFlag()
        private val animatedProgress = TimedAnimator(durationProvider = { duration }
        ).apply {
                addChild(ProgressArcDrawer(ctx))
        }
        /**
         * Assigning any value, even the current one, replays the animation from its start.
         */
        var progress: Int = 0
                set(value) {
                        field = value
                        animatedProgress.markStart()
                        animatedProgress.runWithInvalidate { invalidate() }
                }
        var progressChangeListener: ((Int) -> Unit)? = null

        override fun onDetachedFromWindow() {
                super.onDetachedFromWindow()
                callbackRegistry.removeCallback(propertyCallback)
        }

        /**
         * Backed by `strokeWidthPx`; the setter only changes the arc paints through the flag
         * callback and does not call `invalidate` itself.
         */
        var strokeWidth: Float
                get() = strokeWidthPx
                set(value) {
                        strokeWidthPx = value
                        callbackRegistry.set(true)
                }

        override fun onDraw(canvas: Canvas) = animatedProgress.draw(canvas, this)

        /**
         * Inner class so it can read the view's size, padding, `max`, `progress` and stroke width
         * on every frame.
         */
        inner class ProgressArcDrawer(private val context: Context) : AnimationPart() {

                override fun drawFrame(canvas: Canvas, progress: Float) {
                        // Subtracting the stroke width keeps the whole stroke inside the smaller
                        // of width and height.
                        val diameter = Math.min(width, height) - strokeWidth
                        // set point of the center
                        val center = Point(width / 2, height / 2 - paddingBottom)

                        // draw arc from start at 180 degree to end 0 degree with moving progress
                        val rectF = RectF(
                                center.x - diameter / 2f,
                                center.y - diameter / 2f,
                                center.x + diameter / 2f,
                                center.y + diameter / 2f,
                        )
                        // ratio between progress and max, avoid divide by zero
                        val ratio = if (max == 0) 0f else this@ArcProgressBar.progress.toFloat() / max

                        // Sweep in degrees, scaled by both the value ratio and the frame value and
                        // capped at a half circle; e.g. `max` 10000, `progress` 5000 and frame 0.5
                        // give 0.5 * 180 * 0.5 = 45, while `progress` 12000 with frame 1 gives
                        // 216, which is clamped to 180.
                        val realProgress = min(ratio * 180 * progress, 180f)
                        // Background track: the full half circle starting at -180 degrees, with
                        // the progress arc drawn over it from the same start.
                        canvas?.drawArc(rectF, -180F, -180F, false, strokePaint)
                        canvas?.drawArc(rectF, -180F, realProgress * -1, false, greenPaint)
                        // Only a full half circle switches the badge to green with white text; any
                        // smaller sweep keeps the track colour with grey text.
                        if (realProgress == 180f) {
                                fillPaint.color = greenPaint.color
                                textPaint.color = Color.WHITE
                        } else {
                                fillPaint.color = strokePaint.color
                                textPaint.color = Color.rgb(146, 146, 146)
                        }

                        // draw circle
                        val egg = ScreenUtils.dpToPx(context, 2f).toFloat()
                        // The badge always shows the target `max`, not the current value.
                        val textMax = max.toString()
                        val textMaxWidth = textPaint.measureText(textMax).toInt()
                        val fontMetrics = textPaint.fontMetrics
                        val textMaxHeight = (fontMetrics.descent - fontMetrics.ascent).toInt()
                        // Badge centre sits on the circle's right edge at the vertical centre,
                        // where the half-circle track ends.
                        val egg3 =
                                Point(
                                        (center.x + diameter / 2f).toInt(),
                                        center.y
                                )

                        // Radius is half the text width plus 2dp of margin, so a wider `max` gives
                        // a bigger badge.
                        canvas?.drawCircle(
                                egg3.x.toFloat(),
                                egg3.y.toFloat(),
                                textMaxWidth.div(2f) + egg,
                                fillPaint
                        )
                        // Lowering the baseline by a quarter of the line height moves the
                        // centre-aligned digits toward the circle's middle.
                        canvas?.drawText(
                                textMax,
                                0,
                                textMax.length,
                                egg3.x.toFloat(),
                                egg3.y.toFloat() + textMaxHeight / 4,
                                textPaint
                        )
                        // Reports the value scaled by the frame, truncated; e.g. `progress` 5000
                        // at frame 0.5 gives 2500. It is called from inside drawing, once per
                        // frame.
                        progressChangeListener?.invoke((this@ArcProgressBar.progress * progress).toInt())
                }

                val textPaint by lazy {
                        // paint for text value
                        Paint().apply {
                                isAntiAlias = true
                                color = Color.rgb(146, 146, 146)
                                textAlign = Paint.Align.CENTER
                                textSize = ScreenUtils.dpToPx(context, 6f).toFloat()
                        }
                }

                // Takes the stroke width current when the drawer is built; later changes arrive
                // through the callback in `init`.
                private val strokePaint = Paint().apply {
                        isAntiAlias = true
                        color = Color.parseColor(app.bridge.Y.a(4865))
                        style = Paint.Style.STROKE
                        strokeWidth = this@ArcProgressBar.strokeWidth
                        strokeCap = Paint.Cap.ROUND
                }

                // Copies the stroke paint so the progress arc shares its width and round caps,
                // with only the colour changed.
                private val greenPaint = Paint(strokePaint).apply {
                        color = Color.rgb(0, 168, 101)
                }

                // Copy used for the badge circle; its colour is set on every frame.
                private val fillPaint = Paint(strokePaint).apply {
                        style = Paint.Style.FILL
                }

                // The callback is stored in the outer field so `onDetachedFromWindow` can
                // unregister the same instance.
                init {
                        propertyCallback =
                                object : Observable.OnPropertyChangedCallback() {
                                        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                                                greenPaint.strokeWidth = this@ArcProgressBar.strokeWidth
                                                strokePaint.strokeWidth = this@ArcProgressBar.strokeWidth
                                        }
                                }
                        callbackRegistry.addCallback(propertyCallback)
                }
        }
}
