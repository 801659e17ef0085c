/*
 * Draws one dot per page in a row and fills the selected page's dot red. setViewPager supplies the
 * page count and current page, and registers a callback that redraws on every page change. The
 * view's size depends only on the page count.
 */
package com.zalvolia.health.basic.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** A row of dots under a pager; the dot of the current page is filled. */
class ViewPagerIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private var count = 0
    private var current = 0

    fun setViewPager(pager: ViewPager2, count: Int) {
        this.count = count
        current = pager.currentItem
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        // requestLayout is called rather than just invalidate because the width depends on count.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each dot takes a 16 dp slot, and the measure specs are ignored. For example, 5 pages at
        // density 2 give 5 × 32 = 160 px wide and 16 px tall.
        val step = 16 * density
        setMeasuredDimension((count * step).toInt(), (8 * density).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val step = 16 * density
        val radius = 4 * density
        for (i in 0 until count) {
            paint.color = if (i == current) Color.rgb(0xDB, 0x00, 0x11) else Color.LTGRAY
            // Dot i sits at the centre of its slot. At density 2, dot 1 is at x = 32 + 16 = 48
            // with a radius of 8 px.
            canvas.drawCircle(step * i + step / 2, height / 2f, radius, paint)
        }
    }
}
