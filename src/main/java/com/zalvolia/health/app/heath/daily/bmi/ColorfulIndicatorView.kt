/*
 * Draws a horizontal bar of coloured segments, with a label under each segment and a thin vertical
 * marker for a value. Callers set segments, value, rangeStart and rangeEnd, clear layoutDone and
 * request a layout. onMeasure then computes each segment's bounds and label x, the text baseline
 * and the marker rectangle, and onDraw only paints these cached results. Segment widths follow
 * their weights, while the marker's offset inside a segment follows the value's position between
 * that segment's start and end.
 */
package com.zalvolia.health.app.heath.daily.bmi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.hangseng.gbawellness.R
import app.ui2.LocaleManager
import app.ui2.Utils
import app.bridge.NativeUtils

class ColorfulIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Sizes are converted from dp to pixels on first use; divider is the gap between adjacent
     * segments.
     */
    private val divider by lazy { Utils.dpToPx(context, 1F).toInt() }
    private val barHeight by lazy { Utils.dpToPx(context, 5F).toFloat() }
    private val indicatorHeight by lazy { Utils.dpToPx(context, 9F).toInt() }
    private val indicatorWidth by lazy { Utils.dpToPx(context, 2F).toInt() }
    private val textMarginTop by lazy { Utils.dpToPx(context, 5f).toInt() }
    private val barRadius by lazy { barHeight / 2F }

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = barHeight
        }
    }

    private val textPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.text_color_4)
            textSize = Utils.spToPx(context, 10F)
            if (LocaleManager.isEnglish()) {
                typeface = ResourcesCompat.getFont(context, R.font.flama_basic)
            }
        }
    }

    /**
     * Assigning these does not lay the view out again by itself: layoutDone must be cleared and a
     * layout requested, or onMeasure keeps its cached geometry.
     */
    var segments: Array<Segment> = emptyArray()
    var value = 0F
    var rangeStart = 0F
    var rangeEnd = 0F

    /**
     * These fields hold onMeasure's results, which onDraw reads; this measuredWidth is a private
     * field that hides View's property of the same name.
     */
    private var indicatorColor = 0
    private var measuredWidth = 0
    private var availableWidth = 0
    private var textBaseline = 0F
    private val indicatorRect = RectF()
    private val path = Path()
    var layoutDone = false

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = Color.WHITE
        paint.xfermode = null
        // Only the first segment gets rounded left corners and only the last gets rounded right
        // corners; the radii pairs run top-left, top-right, bottom-right, bottom-left, and a
        // single segment takes the first branch.
        segments.forEachIndexed { index, it ->
            paint.color = it.color
            if (index == 0) {
                path.reset()
                path.addRoundRect(
                    it.bounds,
                    floatArrayOf(
                        barRadius, barRadius,
                        0F, 0F,
                        0F, 0F,
                        barRadius, barRadius
                    ),
                    Path.Direction.CW
                )
                canvas?.drawPath(path, paint)
            } else if (index == segments.size - 1) {
                path.reset()
                path.addRoundRect(
                    it.bounds,
                    floatArrayOf(
                        0F, 0F,
                        barRadius, barRadius,
                        barRadius, barRadius,
                        0F, 0F
                    ),
                    Path.Direction.CW
                )
                canvas?.drawPath(path, paint)
            } else {
                canvas?.drawRect(it.bounds, paint)
            }
            canvas?.drawText(it.label, it.labelX, textBaseline, textPaint)
        }
        paint.xfermode = null
        paint.color = indicatorColor
        // The marker is drawn last so it sits over the bar, in the colour chosen during measure.
        canvas?.drawRoundRect(indicatorRect, indicatorWidth / 2F, indicatorWidth / 2F, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        val width = specSize - ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) -
                ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        val fontMetrics = textPaint.fontMetrics
        val textHeight = (fontMetrics.bottom - fontMetrics.top).toInt()
        // Content height is marker height plus one line of label text plus the gap above it; it is
        // used only in AT_MOST or UNSPECIFIED mode.
        val height = indicatorHeight + textHeight + textMarginTop
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(width.toInt(), height.toInt())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        // The bar layout only needs recomputing for new data or a new width
        if (layoutDone && measuredWidth == width.toInt()) {
            return
        }
        measuredWidth = width.toInt()
        // With no segments the width is stored but layoutDone stays false, so the next measure
        // tries again.
        if (segments.isEmpty()) {
            return
        }
        // Centres the 5dp bar within the 9dp marker height, 2dp below the top padding.
        val top = paddingTop + (indicatorHeight - barHeight) / 2F
        // One divider is reserved per gap, so four segments take three 1dp gaps.
        availableWidth = measuredWidth - paddingStart - paddingEnd - (segments.size - 1) * divider
        val startX = paddingStart.toFloat()
        var endX = startX
        var indicatorLeft = 0F
        var sumWeight = 0F
        segments.forEach { sumWeight += it.weight }
        segments.forEach {
            // Example: with availableWidth 342px and weights 47, 141, 65 and 89, the segments are
            // 47, 141, 65 and 89 px wide.
            val weight = it.weight * availableWidth / sumWeight
            it.bounds.apply {
                left = endX
                right = endX + weight
                this.top = top
                bottom = barHeight + top
                // Center the label under its segment, kept inside the horizontal padding
                it.labelX = (weight - textPaint.measureText(it.label).toInt()) / 2F + left
                it.labelX = it.labelX.coerceAtLeast(paddingStart.toFloat())
                // getMeasuredWidth() is View's value set just above, not the private measuredWidth
                // field.
                it.labelX = it.labelX.coerceAtMost(getMeasuredWidth().toFloat() - paddingEnd)
            }
            // Ranges are half-open, so a value equal to a segment's end lands in the next one. For
            // example, 22.5 in 18.5..23 over 141px gives 141·4/4.5 ≈ 125.3px, capped at the weight
            // minus the marker width so the marker stays inside its segment.
            if (value >= it.start && value < it.end) {
                indicatorColor = it.color
                val maxIndicatorLeft = weight - indicatorWidth
                val w = (weight * ((value - it.start).toFloat()) / (it.end - it.start))
                indicatorLeft = w.coerceAtMost(maxIndicatorLeft.toFloat()) + endX
            }
            endX += weight + divider
        }
        // Out-of-range values pin the marker to the bar's left end in the first colour, or below
        // to the right end in the last colour, using endX after the loop.
        if (value < rangeStart) {
            indicatorColor = segments[0].color
            indicatorLeft = startX
        }
        if (value > rangeEnd) {
            indicatorColor = segments.last().color
            indicatorLeft = endX - indicatorWidth
        }
        indicatorRect.apply {
            this.top = paddingTop.toFloat()
            this.bottom = paddingTop.toFloat() + indicatorHeight
            left = indicatorLeft
            right = indicatorLeft + indicatorWidth
        }
        val textTop = paddingTop + indicatorHeight + textMarginTop
        val fontHeight = textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top
        // textHeight and fontHeight both measure the line height, so this comes to about textTop
        // minus fontMetrics.top, which puts the label's top edge at textTop.
        textBaseline =
            (textHeight / 2 + textTop - fontHeight / 2 - textPaint.fontMetricsInt.top).toFloat()
        // The cached geometry stays valid until the width changes or a caller clears the flag.
        layoutDone = true
    }


    /**
     * start and end are in value units and decide where the marker goes, while weight only decides
     * on-screen width; onMeasure writes bounds and labelX.
     */
    class Segment(
        val label: String,
        val color: Int,
        val start: Float,
        val end: Float,
        val weight: Float
    ) {
        val bounds = RectF()
        var labelX = 0F

        /**
         * Equality and hashCode cover only the five constructor values and ignore bounds and
         * labelX.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Segment) return false

            if (label != other.label) return false
            if (color != other.color) return false
            if (start != other.start) return false
            if (end != other.end) return false
            if (weight != other.weight) return false

            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + color
            result = 31 * result + start.hashCode()
            result = 31 * result + end.hashCode()
            result = 31 * result + weight.hashCode()
            return result
        }

        override fun toString(): String {
            return "${StringBuilder(NativeUtils.lookup(4330))
                .append(label).append(", color=").append(color).append(", start=")
                .append(start).append(", end=").append(end).append(", weight=")
                .append(weight).append(')')}"
        }

    }
}
