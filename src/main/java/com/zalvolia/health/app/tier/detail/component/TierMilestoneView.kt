/*
 * Draws a horizontal track, a rounded bar filled with the gray background color across the view's
 * padded width. onMeasure has to run before onDraw, because it sets barRect's left, top and bottom
 * from padding and barHeight, while onDraw only refreshes the right edge. When the height spec is
 * not exact, the view wraps to the bar plus vertical padding. After drawing the track, onDraw
 * opens a layer bounded by the bar, gives textPaint XOR compositing inside it, and restores the
 * layer at the end.
 */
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
import com.zalvolia.health.R
import app.dispatch.FontLoader
import app.ui2.Utils
import java.util.Objects

class TierMilestoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    private val barColor by lazy { Color.rgb(0, 168, 101) }
    private val barBgColor by lazy { context.getColor(R.color.gray_bg) }
    /**
     * Bar thickness in pixels; it is also used as the corner radius and, when wrapping, as the
     * whole content height.
     */
    private val barHeight by lazy { Utils.dpToPx(context, 12f) }
    private var barRect = RectF()

    private val unReachColor by lazy { context.getColor(R.color.text_color_2) }
    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    /**
     * Its font metrics are read in onMeasure, so it is built during the first measure pass.
     */
    private val textPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = unReachColor
            textSize = Utils.spToPx(context, 12f)
            typeface = FontLoader.load(context, R.font.flama_book)
        }
    }

    private var milestones = arrayOfNulls<Int>(0)

    private var milestoneItems = emptyArray<MilestoneItem>()

    private val xfermode by lazy {
        PorterDuffXfermode(PorterDuff.Mode.XOR)

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return

        // Cleared on each pass so the track is drawn with normal compositing.
        paint.xfermode = null

        paint.strokeWidth = barHeight.toFloat()
        paint.color = barBgColor
        // Follows the current measured width: for example, a width of 300 with 16 px end padding
        // puts the right edge at 284.
        barRect.right = measuredWidth.toFloat() - paddingEnd
        // barHeight serves as both corner radii.
        canvas.drawRoundRect(barRect, barHeight.toFloat(), barHeight.toFloat(), paint)

        paddingStart
        barHeight

        barRect.right = measuredWidth.toFloat() - paddingEnd
        // The layer is bounded by barRect and is composited back by restoreToCount; the XOR mode
        // on textPaint is cleared before that, so it does not reach later draws.
        val saveLayer = canvas.saveLayer(barRect, paint)
        textPaint.xfermode = xfermode
        // milestoneItems is never filled, so this cannot be reached
        if (milestoneItems.isNotEmpty()) {
            val first = milestoneItems.first()
            Objects.requireNonNull(first)
            throw NullPointerException()
        }
        textPaint.xfermode = null

        canvas.restoreToCount(saveLayer)


    }

    inner class MilestoneItem {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // AT_MOST and UNSPECIFIED both wrap, so with 4 px top and bottom padding and a 24 px bar
        // the height is 32, and the width comes from getDefaultSize. EXACTLY keeps the parent's
        // size through super.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            val realHeight = paddingTop + paddingBottom + barHeight
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), realHeight
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        val textHeight = textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top
        val lineWidth = barHeight / 2
        val textWidthHalf = textHeight / 2
        val textTop = textPaint.fontMetricsInt.top
        // With a width of 300 and 16 px padding on each side, the bar spans 268 px from x=16 to
        // x=284, starting at paddingTop and barHeight tall.
        val lineLength = measuredWidth - paddingStart - paddingEnd
        barRect.left = paddingStart.toFloat()
        barRect.top = paddingTop.toFloat()
        barRect.right = barRect.left + lineLength
        barRect.bottom = barRect.top + barHeight
        if (milestones.size >= 2) {
            val count = milestones.size
        }
        // milestoneItems is never filled, so this cannot be reached
        if (milestoneItems.isNotEmpty()) {
            val first = milestoneItems[0]
            paddingStart
            Objects.requireNonNull(first)
            throw NullPointerException()
        }

    }

}
