/*
 * Draws a pull-to-refresh indicator: a bitmap icon that rotates with drag distance, followed by a
 * loading caption, centered horizontally as one row. Offsets passed to b add up in totalDrag,
 * which sets both the rotation angle and how far down the icon sits. One full turn equals dragging
 * finalOffset pixels. start marks the drawable running and launches a repeating animator, and
 * while running, draw schedules its own next frame. Paints, bitmap, caption and sizes are created
 * lazily on first use.
 */
package pullrefresh

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.baoyz.widget.PullRefreshLayout

import com.hangseng.gbawellness.R

import d3.g_2

import anim.RefreshUpdateListener
import app.ui2.LocaleManager
import app.ui2.Utils

internal class RefreshSpinnerDrawable(context: Context, layout: PullRefreshLayout) : g_2(layout) {

    /**
     * Caption paint at 14sp with a resource color; the bundled font replaces the default only when
     * the locale is English.
     */
    private val textPaint:TextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).also {
            it.textSize = Utils.spToPx(a(), 14f).toFloat()
            it.color = ContextCompat.getColor(a(), R.color.text_color_4)
            if (LocaleManager.isEnglish()) {
                it.typeface = ResourcesCompat.getFont(context, R.font.flama_basic)
            }
        }
    }

    private val circleSize: Int by lazy {
        Utils.dpToPx(context, 15f)
    }

    private val bitmapPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
           it.isAntiAlias = true
        }
    }

    private var animator: ValueAnimator? = null

    /**
     * Running sum of every offset passed to b; nothing in this class resets it.
     */
    private var totalDrag = 0f

    /**
     * Set from the layout at construction and re-read on bounds changes; b divides by it, so it
     * must be nonzero.
     */
    private var finalOffset: Int

    private var angle:Float = 0f

    private var running = false

    companion object {
        const val startState = 0
    }

    private val loadingBitmap by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.pre_loading)
    }

    private val loadingText by lazy {
        context.getString(R.string.txt_loading)
    }

    private val textGap by lazy {
        Utils.dpToPx(context, 5f)
    }

    /**
     * Width of icon, gap and caption together, used to center the whole row; e.g. icon 30px, gap
     * 10px, caption 60px gives 100px.
     */
    private val totalWidth by lazy {
        circleSize + textGap + textPaint.measureText(loadingText).toInt()
    }

    init {
        finalOffset = layout.finalOffset
    }


    override fun d(scale: Float) {
    }

    /**
     * Example: finalOffset 200, two drags of 50 give totalDrag 100 and angle 180 degrees; negative
     * offsets turn it back.
     */
    override fun b(progress: Int) {
        totalDrag += progress.toFloat()
        angle = 360 * totalDrag / finalOffset
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        bitmapPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // Icon top follows the drag: with finalOffset 200 and icon 30, totalDrag 200 gives y 85,
        // centering the icon in that band, while totalDrag 0 gives y -115, above the top.
        val y = (totalDrag - finalOffset) + (finalOffset - circleSize)/2f
        val x = (bounds.width() - totalWidth)/2f
        // Inner save lets the rotation be undone before the caption is drawn, so the text stays
        // upright.
        val saved = canvas.save()
        val cx = x + circleSize/2f
        val cy = y + circleSize/2f
        canvas.rotate(angle, cx, cy)
        bitmapDstRect.set(x, y, x + circleSize, y + circleSize)
        canvas.drawBitmap(loadingBitmap, bitmapSrcRect, bitmapDstRect, bitmapPaint)
        canvas.restoreToCount(saved)
        val textHeight = textPaint.fontMetricsInt.bottom- textPaint.fontMetricsInt.top
        // Baseline that centers the caption on the icon: with center 100, top -20 and bottom 5,
        // height 25 gives 100 - 12 + 20 = 108.
        val bl = y.toInt() + circleSize/2 - textHeight / 2 - textPaint.fontMetricsInt.top
        canvas.drawText(loadingText, x + circleSize + textGap, bl.toFloat(), textPaint)
        canvas.restore()
        // Each frame requests the next while running, so the icon keeps redrawing until stop.
        if (running) {
            invalidateSelf()
        }
    }

    /**
     * Covers the whole bitmap, so the full image is scaled into the icon square.
     */
    private val bitmapSrcRect by lazy {
        Rect(0,0, loadingBitmap.width, loadingBitmap.height)
    }

    private val bitmapDstRect by lazy {
        RectF()
    }


    override fun isRunning(): Boolean {
        return running
    }

    /**
     * Cancels any earlier animator so repeated starts leave only one; it counts 0 to 1000 every
     * 600ms, forever.
     */
    override fun start() {
        running = true
        animator?.cancel()
        animator = ObjectAnimator.ofInt(0, 1000).apply {
            duration = 600
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener (RefreshUpdateListener (this@RefreshSpinnerDrawable))
        }
        animator?.start()
    }

    /**
     * Clearing running ends the self-invalidation loop in draw.
     */
    override fun stop() {
        running = false
        animator?.cancel()
        animator = null
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        finalOffset = a_5.getFinalOffset()
    }

    override fun c(colors: IntArray) {
    }
}
