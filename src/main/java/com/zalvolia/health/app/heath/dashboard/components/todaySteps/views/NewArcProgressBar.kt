/*
 * Draws a half-circle progress gauge that animates from the last progress value to the new one.
 * Setting progress turns the old value into a starting sweep angle and restarts the TimedAnimator.
 * The animator's only child, ArcRenderer, draws each frame using the elapsed time fraction.
 * Stroke-width changes reach the renderer's paints through callbackRegistry, and the callback is
 * removed on detach. progressChangeListener is given the interpolated value on every frame.
 */
package com.zalvolia.health.app.heath.dashboard.components.todaySteps.views

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.databinding.Observable
import app.common.api.AnimationPart
import app.common.api.TimedAnimator
import app.bridge.Y
import observable.ObservableFlag
import app.ui2.Utils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class NewArcProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    var strokeWidth: Float = Utils.dpToPxFloat(context, 20f)
        set(v) {
            field = v
            // Raising the flag is what lets the renderer's registered callback copy the new width
            // into its arc paints.
            callbackRegistry.set(true)
        }

    var duration: Long = 2000

    private var strokeWidthCallback: Observable.OnPropertyChangedCallback? =  null

    /**
     * Each assignment starts a new animation from the previous value's angle, so setting max first
     * keeps that starting angle right.
     */
    var progress: Int = 0
        set(value) {
            previousProgress = field
            // For example, a previous value of 5000 with max 10000 gives 0.5, which becomes a 90°
            // starting sweep; max 0 yields 0 instead of dividing by zero.
            val percentage = if (max == 0) 0f else previousProgress.toFloat() / max.toFloat()
            sweepAngle = min(percentage * 180f, 180f)
            field = value

            animationController.markStart()
            animationController.runWithInvalidate { invalidate() }
        }

    private var sweepAngle = 0f
    private var previousProgress = 0
    var max = 0
    val circleStockWidth by lazy { Utils.dpToPx(context, 8f) }
    var progressChangeListener: ((Int) -> Unit)? = null

    private val callbackRegistry = ObservableFlag()

    /**
     * The duration lambda is read by the animator, so changing duration later still affects the
     * next animation.
     */
    private val animationController = TimedAnimator(false, { duration })

    init {
        animationController.addChild(ArcRenderer(this, context))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Unregisters the renderer's callback that its init block stored in strokeWidthCallback.
        callbackRegistry.removeCallback(strokeWidthCallback)
    }

    override fun onDraw(canvas: Canvas) {
        animationController.draw(canvas, this)
    }

    /**
     * It is created once in the bar's init, so its paints and the callback live as long as the
     * view.
     */
    private class ArcRenderer(private val bar: NewArcProgressBar, context: Context): AnimationPart() {
        private val basePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor(app.bridge.Y.a(4985))
            style = Paint.Style.STROKE
            strokeWidth = bar.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        private val progressPaint = Paint(basePaint).apply {
            color = Color.rgb(0, 168, 101)
        }

        private val backgroundPaint = Paint(basePaint).apply { style = Paint.Style.FILL }

        private val strokePaint by lazy {
            Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = Utils.dpToPxFloat(context, 5f)
            }
        }

        private val trackPaint by lazy {
            Paint().apply {
                isAntiAlias = true
                color = Color.argb(90, 0, 168, 101)
                style = Paint.Style.STROKE
                strokeWidth = Utils.dpToPxFloat(context, 6f)
            }
        }

        private val thumbBitmap by lazy {
            BitmapFactory.decodeResource(bar.resources, com.hangseng.gbawellness.R.drawable.circle15)
        }

        // Keeps the arc paints in sync with the bar's stroke width
        private var strokeWidthCb = object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only these two paints follow the stroke width, and backgroundPaint keeps the
                // width it copied at construction.
                progressPaint.strokeWidth = bar.strokeWidth
                basePaint.strokeWidth = bar.strokeWidth
            }
        }

        init {
            bar.strokeWidthCallback = strokeWidthCb
            bar.callbackRegistry.addCallback(strokeWidthCb)
        }

        override fun drawFrame(canvas: Canvas, firstFrameTimeFraction: Float) {
            // Draw Arc

            var progress = bar.progress
            val max = bar.max
            if (progress < max) progress = max
            // Read from the bar rather than the local variable, so this is the raw jump the
            // animation must cover.
            val progressDelta = bar.progress - bar.previousProgress
            //It is assumed that the view is on top and
            //we have arch from 180 to 0.
            val diameter = min(bar.width, bar.height).toFloat() - bar.strokeWidth

            val cx = bar.width / 2
            val cy = bar.height / 2 - bar.paddingBottom
            val p = Point(cx, cy)
            val rect = RectF((p.x - diameter / 2), (p.y - diameter / 2), (p.x + diameter / 2), (p.y + diameter / 2))
            // The divisor is the local progress, which was raised to max when lower. For example,
            // 5000 to 8000 with max 10000 gives 3000/10000 = 0.3.
            val percentage = if (progress == 0) 0f else progressDelta.toFloat() / progress.toFloat()
            // Adds the animated part to the starting angle and caps the result at a half circle.
            // With the numbers above and fraction 1, that is 54° + 90° = 144°.
            var sweep = min(180f, min(180f, percentage * 180f * firstFrameTimeFraction) + bar.sweepAngle)
            if (sweep < 0f) sweep = 0f

            // Background arc
            canvas?.drawArc(rect, -180f, -180f, false, basePaint)

            // Progress arc
            canvas?.drawArc(rect, -180f, -sweep, false, progressPaint)

            if (canvas != null) {
                // Draw thumb at the end of the progress arc
                val arcRect = RectF()

                val bitmap = thumbBitmap
                val src = Rect(0, 0, thumbBitmap.width, thumbBitmap.height)
                val stockWidth = bar.circleStockWidth
                val radiusOfArc = rect.height() / 2
                // This is the same end angle the progress arc reaches, so the thumb sits where the
                // arc stops. A sweep of 0 puts it at (cx − r, cy).
                val angle = (-180f - sweep) * Math.PI / 180
                val thumbX = cos(angle).toFloat() * radiusOfArc + p.x
                val thumbY = radiusOfArc * sin(angle).toFloat() + p.y
                arcRect.set(
                    thumbX - stockWidth,
                    thumbY - stockWidth,
                    thumbX + stockWidth,
                    thumbY + stockWidth
                )
                // Pads the square by strokePaint's width on each side, so the bitmap spans
                // 2·(circleStockWidth + 5dp).
                val dst = RectF(arcRect.left - strokePaint.strokeWidth, arcRect.top - strokePaint.strokeWidth,
                    arcRect.right + strokePaint.strokeWidth, arcRect.bottom + strokePaint.strokeWidth)
                canvas.drawBitmap(bitmap, src, dst, strokePaint)
            }
            // Called on every frame with the interpolated value, for example 5000 + 3000·0.5 =
            // 6500 at half time.
            bar.progressChangeListener?.invoke(bar.previousProgress + (progressDelta * firstFrameTimeFraction).toInt())
        }
    }
}
