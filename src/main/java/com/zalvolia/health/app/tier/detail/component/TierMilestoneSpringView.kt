package com.zalvolia.health.app.tier.detail.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.hangseng.gbawellness.R
import app.ui2.Utils
import java.util.Objects

/**
 * Milestone Spring View
 */
class TierMilestoneSpringView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet) {

    // unReach text color
    private val unReachColor: Int by lazy {
        context.getColor(R.color.text_color_2)
    }

    // progress bar color
    private val barColor: Int by lazy {
        Color.rgb(0, 168, 101)
    }

    // progress bar bg color
    private val barBgColor: Int by lazy {
        context.getColor(R.color.gray_bg)
    }

    // bar height
    private val barHeight by lazy {
        Utils.dpToPx(context, 12f)
    }

    // layer paint
    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    // milestone text paint
    private val textPaint: TextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = unReachColor
            textSize = Utils.spToPx(context, 12f)
            typeface = ResourcesCompat.getFont(context, R.font.flama_book)
        }
    }

    // milestone nodes
    private var milestones: Array<Int> = emptyArray()

    // milestone entry
    inner class Milestone

    // milestone entries
    private var items = emptyArray<Milestone>()

    // progress bar bounds, also used as the saved layer bounds
    private val bounds = RectF()

    // XOR transfer mode for the text paint
    private val xfermode by lazy {
        PorterDuffXfermode(PorterDuff.Mode.XOR)
    }

    /**
     * Draws inside a saved layer with the text paint in XOR mode
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // A null canvas draws nothing.
        canvas?.run {
            // The layer is clipped to the bar bounds set in onMeasure, so XOR text composes only
            // with pixels drawn into this layer. restoreToCount must pair with this save.
            val count = saveLayer(bounds, paint)

            // Text is drawn in xor mode
            textPaint.xfermode = xfermode
            if (items.isNotEmpty()) {
                // Milestone entries carry no drawing data
                Objects.requireNonNull(items[0])
                throw NullPointerException()
            }

            // Back to normal mode
            textPaint.xfermode = null
            restoreToCount(count)
        }
    }

    /**
     * Measures the view and updates the bar bounds
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // For wrap content, the height is only the vertical padding plus barHeight. For example, 8
        // top, 8 bottom and a 36px bar give 52.
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            // Wrap content: the height is the padding plus the bar height.
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                getPaddingTop() + getPaddingBottom() + barHeight
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        // text and bar offsets
        val fontHeight = textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top
        val barOffset = paddingTop.toFloat()
        val barValueOffset = barHeight / 2
        val textOffset = fontHeight / 2
        val fontTop = textPaint.fontMetricsInt.top

        // The bar spans the width inside the padding. For example, a measured width of 400 with 16
        // start and 16 end padding gives 368, and the bar runs from 16 to 384.
        val width = measuredWidth - paddingStart - paddingEnd  // display width

        // The bar bounds are rebuilt on every measure, so onDraw always uses the latest size and
        // padding.
        bounds.run {
            left = paddingStart.toFloat()
            top = barOffset
            right = left + width
            bottom = top + barHeight
        }

        if (milestones.size >= 2) {
            val size = milestones.size
        }

        if (items.isNotEmpty()) {
            // Milestone entries carry no layout data
            Objects.requireNonNull(items[0])
            throw NullPointerException()
        }
    }

}
