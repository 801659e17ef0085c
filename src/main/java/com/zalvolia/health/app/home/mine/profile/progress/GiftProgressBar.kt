/*
 * Draws a rounded horizontal track with a green filled part and a green circle at the start edge
 * that shows the current value over the maximum, as in "3/6". onMeasure must run before drawing,
 * because it computes the track length, vertical centre, start x and text baseline that
 * setProgress and onDraw read. The public setProgress either animates over one second or jumps
 * straight to the target. Both paths end in the private float setProgress, which stores the
 * truncated value, recomputes the green length and invalidates.
 */
package com.zalvolia.health.app.home.mine.profile.progress

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.hangseng.gbawellness.R
import app.dispatch.FontLoader
import app.ui2.LocaleManager
import app.ui2.Utils

internal class GiftProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * The current value is drawn at 16sp and the "/max" part at 12sp, all with the single
     * textPaint.
     */
    private val curTextSize by lazy { Utils.spToPx(context, 16f) }
    private val maxTextSize by lazy { Utils.spToPx(context, 12f) }
    private var startX = 0f
    private var centerY = 0f
    private var trackLength = 0f
    private var greenLength = 0f
    private val grayColor by lazy {
        Color.rgb(237, 237, 237)
    }
    private val greenColor by lazy {
        Color.rgb(0, 168, 101)
    }
    private val circleRadius by lazy { Utils.dpToPx(context, 15f) }
    private val progressWidth by lazy { Utils.dpToPx(context, 10f) }
    private val progressPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = greenColor
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = progressWidth.toFloat()
        }
    }
    private val circlePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = greenColor
        }
    }
    private val textPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = Utils.spToPx(context, 16f)
            if (LocaleManager.isEnglish()) {
                typeface = FontLoader.load(context, R.font.flama_basic)
            }
        }
    }
    private val textRect by lazy { Rect() }
    private var textBaseline = 0f
    /**
     * Changing this does not recompute greenLength or redraw until the next setProgress, and the
     * baseline width uses it only at measure time.
     */
    var maxProgress = 6
    private var progress = 0

    private var animator: Animator? = null
    fun setProgress(progress: Int, animate: Boolean = true) {
        if (animate) {
            // Cancelling the running animator first keeps two animations from fighting over the
            // same value; the new one starts from the truncated integer progress.
            animator?.cancel()
            animator = ValueAnimator.ofFloat(
                this.progress.toFloat(),
                progress.toFloat()
            ).apply {
                // animatedValue is a Float, so this resolves to the private float overload rather
                // than recursing into this method.
                addUpdateListener { setProgress(it.animatedValue as Float) }
                interpolator = DecelerateInterpolator(1.2f)
                duration = 1000
                start()
            }.also { this.animator = it }
        } else {
            setProgress(progress.toFloat())
        }
    }

    // 每次progress的改变都会触发invalidate
    private fun setProgress(progress: Float) {
        this.progress = progress.toInt()
        // Uses the float value, so the bar moves smoothly while the text shows whole numbers: with
        // trackLength 300, maxProgress 6 and progress 2.5, greenLength is 125.
        greenLength = progress * trackLength / maxProgress
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Gray is drawn over the full track first and the green part is drawn on top, so the order
        // matters; the paint colour is reset on every draw.
        progressPaint.color = grayColor
        canvas?.drawLine(startX, centerY, startX + trackLength, centerY, progressPaint)
        progressPaint.color = greenColor
        canvas?.drawLine(startX, centerY, startX + greenLength, centerY, progressPaint)
        canvas?.drawCircle(
            paddingStart.toFloat() + circleRadius,
            centerY,
            circleRadius.toFloat(),
            circlePaint
        )

        // 左边的文字
        val curText = progress.toString()
        textPaint.textSize = curTextSize
        val curWidth = textPaint.measureText(curText).toInt()
        // 右边的文字
        val maxText = StringBuilder().run {
            append('/')
            append(maxProgress)
            toString()
        }
        textPaint.textSize = maxTextSize
        val maxWidth = textPaint.measureText(maxText).toInt()
        val totalWidth = curWidth + maxWidth
        // Centres the combined text on the circle's centre x: paddingStart 0, circleRadius 45 and
        // text widths 20 + 30 give 45 - 25 = 20.
        val paddingX = paddingStart + circleRadius - totalWidth / 2
        // 先画左边文字
        textPaint.textSize = curTextSize
        canvas?.drawText(curText, paddingX.toFloat(), textBaseline, textPaint)
        // 再画右边文字 用curText的宽度为偏移
        textPaint.textSize = maxTextSize
        canvas?.drawText(
            maxText,
            (paddingX + curWidth).toFloat(),
            textBaseline,
            textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // For wrap-content style specs, the height is the circle's diameter plus vertical padding,
        // clamped by resolveSize. An EXACTLY spec falls back to the default measurement.
        if (heightMode == MeasureSpec.AT_MOST
            || heightMode == MeasureSpec.UNSPECIFIED
        ) {
            val layoutHeight = circleRadius * 2
            val height = paddingTop + layoutHeight + paddingBottom
            setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        // Subtracting the stroke width, with startX shifted by half of it, keeps the round caps
        // inside the padding. With width 400, padding 20 on each side and a 10px stroke, the track
        // is 350 long, starting at 25 and ending at 375.
        trackLength = measuredWidth - paddingStart - paddingEnd - progressWidth.toFloat()
        val height = measuredHeight - paddingTop - paddingBottom
        centerY = (paddingTop + height / 2).toFloat()
        startX = paddingStart + progressWidth / 2f

        // 右边的文字
        textPaint.textSize = maxTextSize
        val maxText = maxProgress.toString()
        val maxWidth = textPaint.measureText(maxText).toInt()
        val fontMetrics = textPaint.fontMetrics
        val maxHeight = (fontMetrics.descent - fontMetrics.ascent).toInt()
        textRect.apply {
            left = 0
            right = maxWidth
            top = centerY.toInt() - maxHeight / 2
            bottom = centerY.toInt() + maxHeight / 2
        }
        val fontHeight = textPaint.fontMetricsInt.run { bottom - top }
        // Centres the font's top-to-bottom box on centerY. With centerY 50, a box height of 18 and
        // top -15, this gives 50 - 9 + 15 = 56.
        textBaseline =
            (textRect.top + textRect.height() / 2 - fontHeight / 2 - textPaint.fontMetricsInt.top).toFloat()
    }
}
