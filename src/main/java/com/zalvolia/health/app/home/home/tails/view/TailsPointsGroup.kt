/*
 * Draws a row of page indicator dots, one for each of size pages, with the dot at currentPage
 * drawn in a darker gray. onDraw hands the canvas to a TimedAnimator holding a TailsPointsLayer,
 * which calls back into drawDot once for each index. onMeasure sizes the view to fit the dots
 * exactly and collapses it to zero when there is at most one page. invalidate also requests
 * layout, and on its first call while attached it clears willNotDraw on every ancestor ViewGroup.
 */
package com.zalvolia.health.app.home.home.tails.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.common.api.TimedAnimator
import app.ui2.Utils

class TailsPointsGroup(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Setting this does not redraw or remeasure the view, so call invalidate afterwards, which
     * does both.
     */
    var size = 0
    /**
     * A value outside 0 until size highlights no dot.
     */
    var currentPage = 0
    private val defaultItemWidth: Int by lazy { Utils.dpToPx(context, 6f).toInt() }
    private val defaultItemSpacing: Int by lazy { Utils.dpToPx(context, 5f).toInt() }
    private val defaultBoxHeight: Int by lazy { Utils.dpToPx(context, 16f).toInt() }
    /**
     * Extra width added in onMeasure; half of it shifts every dot to the right.
     */
    private val reservedMargin: Int by lazy { Utils.dpToPx(context, 3f).toInt() }
    private val mDefaultPaint: Paint by lazy {
        Paint().apply {
            color = Color.rgb(216, 216, 216)
            //设置是否使用抗锯齿功能，会消耗较大资源，绘制图形速度会变慢 。
            isAntiAlias = true
            // 设置绘制的填充样式 ：FILL填充内部；FILL_AND_STROKE填充内部和描边；STROKE描边
            style = Paint.Style.FILL
            //设置笔触的宽度
            strokeWidth = 0f
        }
    }
    private val mFocusPaint: Paint by lazy {
        // Copies the default paint's settings so that only the color differs.
        Paint(mDefaultPaint).apply {
            color = Color.rgb(166, 166, 166)
        }
    }

    private val layer by lazy {
        TimedAnimator(false, { 0L }).apply {
            addChild(TailsPointsLayer(this@TailsPointsGroup))
        }
    }

    /**
     * Makes the ancestor walk run once; it stays false until invalidate is called while a parent
     * is set.
     */
    private var parentsUpdated = false
    override fun invalidate() {
        try {
            if (!parentsUpdated && parent != null) {
                parentsUpdated = true
                var vg: ViewGroup? = null
                val p = parent
                if (p is ViewGroup) {
                    vg = p
                }
                // Climbs through ViewGroup parents and stops at the first parent that is not a
                // ViewGroup.
                while (vg != null) {
                    if (vg.willNotDraw()) {
                        vg.setWillNotDraw(false)
                    }
                    val pp = vg.parent
                    vg = if (pp is ViewGroup) pp else null
                }
            }
        } finally {
            // Placed in finally so that layout and redraw are requested even if the walk throws.
            requestLayout()
            super.invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        layer.draw(canvas, this)
    }

    // Draws the dot for page [i], highlighted when it is the current page
    internal fun drawDot(canvas: Canvas?, i: Int) {
        // At density 2, the width is 12 px, the spacing 10 px and the margin 6 px, so for i = 2:
        // left = 24, paddingLeft = 44, centerX = 44 + 6 + 3 = 53, and the radius is 6.
        val left = defaultItemWidth * i
        val paddingLeft = left + defaultItemSpacing * i
        val centerX = paddingLeft + defaultItemWidth / 2 + (reservedMargin / 2)
        // centerY comes from the item width, so the dots sit 3dp from the top of the 16dp box
        // rather than centered in it.
        val centerY = defaultItemWidth / 2
        canvas?.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            (defaultItemWidth / 2f).toInt().toFloat(),
            if (i == currentPage) mFocusPaint else mDefaultPaint,
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Zero or one page shows no dots, so the view is measured 0 by 0 whatever the parent's
        // specs are.
        if (size <= 1) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            )
        } else {
            // At density 2 with size 3, the width is 3*12 + 2*10 + 6 = 62 px.
            val width: Int =
                size * defaultItemWidth + (size - 1) * defaultItemSpacing + reservedMargin
            val height: Int = if (size != 0) defaultBoxHeight else 0
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }

}
