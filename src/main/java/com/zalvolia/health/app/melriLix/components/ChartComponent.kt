/*
 * Draws an animated bar chart in a view: horizontal grid lines with value labels on the right, one
 * vertical bar per value, axis labels along the bottom, and a marker line over a selected bar.
 * Options carries the data together with the selection state. Assigning options drops the cached
 * hit rectangles, then either redraws at once or installs onInvalidate for the caller to trigger.
 * onParentAttached must run before anything is drawn, since it adds both the animation part that
 * does all drawing and the touch listener. Drawing builds one hit rectangle per bar; dragging
 * tests those rectangles to set selectedIndex and notify the listener, and lifting the finger
 * clears the selection.
 */
package com.zalvolia.health.app.melriLix.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.common.api.AnimationPart
import app.common.api.TimedAnimator
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import app.common.intent.IntentProvider
import app.ui2.Utils

/**
 * ClickableViewAccessibility lint flags touch listeners that never call performClick, and the
 * listener below consumes every event without calling it.
 */
@SuppressLint("ClickableViewAccessibility")
class ChartComponent constructor(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs) {

    /**
     * In values, key is parsed as a Float column position for the bar and value is its height; in
     * bottomDisplay, key is the label text and value is its column position.
     */
    data class KeyValue<T : Number>(val key: String, val value: T, val dataTime: Long? = null)

    /**
     * Holds the chart data plus mutable selection and touch state that both the view and its
     * listener read and write.
     */
    data class Options(
        val avgValue: String, val avgUnit: String,
        val bottomDisplay: List<KeyValue<Int>>,
        val values: List<KeyValue<Float>>,
        val strokeWidth: Float,
        val rows: Int = 3, val columns: Int? = null,
        var lazyExecFlag: Boolean = false, var eventX: Float = 0F, var eventY: Float = 0F,
        val showSummary: Boolean = false,
    ) {
        var timestamp: Long = 0L
        var endTime: Long = 0L
        var listener: OnItemSelectListener? = null

        var onInvalidate: (() -> Unit)? = null

        interface OnItemSelectListener {
            fun onItemSelected(options: Options, selectedIndex: Int, value: KeyValue<Float>?)
        }

        var gridStep = 10

        /**
         * A null event leaves eventX and eventY at their last values; selectedIndex must be -1 or
         * a valid index into values.
         */
        fun notifyTouch(event: MotionEvent?) {
            listener?.let {
                event?.let {
                    eventX = it.getX(0)
                    eventY = it.getY(0)
                }
                it.onItemSelected(this, selectedIndex, if (selectedIndex == -1) null else values[selectedIndex])
            }
        }

        /**
         * Index into values of the touched bar, or -1 when nothing is selected; it decides the bar
         * colors and whether the marker line is drawn.
         */
        var selectedIndex = -1
    }

    /**
     * index matches the position in values, and rectF is the band used for touch hit testing.
     */
    data class Entry(val index: Int, val rectF: RectF)

    /**
     * Filled during drawing, one entry per value in order; it is null again after options change,
     * so a touch before the next draw selects nothing.
     */
    var entries: ArrayList<Entry>? = null

    var touchPoint: Point? = null

    /**
     * With lazyExecFlag set, the redraw waits until the caller invokes onInvalidate; otherwise the
     * animation restarts and the view invalidates at once.
     */
    var options: Options? = null
        set(value) {
            field = value
            entries = null
            if (value != null && value.lazyExecFlag) {
                // Defer the redraw until the options ask for it
                value.onInvalidate = {
                    paintLayer.markStart()
                    invalidate()
                }
                value.lazyExecFlag = true
            } else {
                paintLayer.markStart()
                invalidate()
            }
        }

    /**
     * The chart area leaves room for labels at the left, right and bottom; it is computed from
     * width and height on first access and then kept.
     */
    private val layoutRectF by lazy {
        RectF(
            context.resources.getDimension(R.dimen.active_energy_precent_txt_width),
            0F, width - context.resources.getDimension(R.dimen.line_padding_right) - context.resources.getDimension(R.dimen.value_txt_width),
            height - context.resources.getDimension(R.dimen.line_padding_bottom)
        )
    }

    /**
     * Like the other lazy values that read options, this is fixed by whichever options are present
     * at the first draw.
     */
    private val itemHeight by lazy { layoutRectFHeight / options!!.rows }

    private val txtMargin by lazy { (5 * context.resources.displayMetrics.density).toInt() }

    private val rightTextHeight by lazy {
        rightTextPaint.fontMetrics.let {
            (it.descent - it.ascent).toInt()
        }
    }

    private val bottomTextHeight by lazy {
        bottomTextPaint.fontMetrics.let {
            (it.descent - it.ascent).toInt()
        }
    }

    private val layoutRectFWidth by lazy { layoutRectF.width() }

    private val layoutRectFHeight by lazy { layoutRectF.height() }

    /**
     * Without an explicit count, n bottom labels give n - 1 steps, so 5 labels spread label values
     * 0 to 4 from the left edge to the right edge.
     */
    private val columns by lazy { options!!.columns ?: options!!.bottomDisplay.size - 1 }

    private val lineColor by lazy { Color.parseColor("#E5E5E5") }

    private val textColor by lazy { Color.parseColor("#9E9C9E") }

    /**
     * Half the bar stroke, used to keep rounded bar tops and line ends within the chart area.
     */
    private val lineStrokeWidthHalf by lazy { linePillarRound.strokeWidth / 2 }

    // Largest value rounded up to the next grid step
    private val max by lazy {
        ((options!!.values.maxByOrNull { it.value }?.value ?: 0F).toInt() - (options!!.values.maxByOrNull {
            // Truncates the largest value to an Int, removes its remainder modulo gridStep and
            // adds one step: 47.3 with step 10 gives 47 - 7 + 10 = 50, an exact 50 gives 60, and
            // an empty list gives 10.
            it.value
        }?.value?.toInt() ?: 0) % options!!.gridStep + options!!.gridStep).toFloat()
    }


    private val unFocusLineColor by lazy { Color.parseColor("#F3F3F4") }

    private val onFocusLineColor by lazy { Color.parseColor("#EEFEEA") }

    private var currentLineColor = onFocusLineColor

    private val linePillar: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = onFocusLineColor
            style = Paint.Style.STROKE
            strokeWidth = options!!.strokeWidth
        }
    }

    /**
     * Drawing a zero-length line with this round cap leaves a dot that rounds off each bar's top.
     */
    private val linePillarRound: Paint by lazy {
        Paint(linePillar).apply {
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val linePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = this@ChartComponent.lineColor
            style = Paint.Style.STROKE
            strokeWidth = Utils.dpToPxFloat(context, 1f)
        }
    }

    private val rightTextPaint: TextPaint by lazy {
        TextPaint().apply {
            color = textColor
            textSize = Utils.dpToPxFloat(context, 11f)
            textAlign = Paint.Align.LEFT
        }
    }

    private val bottomTextPaint: TextPaint by lazy {
        TextPaint(rightTextPaint).apply {
            textAlign = Paint.Align.CENTER
        }
    }

    private val signLinePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = onFocusLineColor
            style = Paint.Style.STROKE
            strokeWidth = Utils.dpToPxFloat(context, 1f)
        }
    }

    private val writePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
            strokeWidth = Utils.dpToPxFloat(context, 1f)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }


    private val paintLayer by lazy {
        TimedAnimator(false) { 1000L }
    }

    /**
     * Clearing options goes through the setter, which invalidates once more; the parts are then
     * released, so a later attach starts with only its own part.
     */
    override fun onParentDetached(component: IntentProvider, parent: IntentProvider?) {
        options = null
        paintLayer.children.forEach {
            it.owner = null
        }
        paintLayer.children = emptyArray()
    }

    override fun onDraw(canvas: Canvas) {
        paintLayer.draw(canvas, this)
    }

    /**
     * Each call adds another drawing part, which only onParentDetached removes.
     */
    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        paintLayer.addChild(object : AnimationPart() {
            override fun drawFrame(canvas: Canvas, progress: Float) {
                canvas?.let { c ->
                    options?.let {
                        // Reuses the hit rectangles from earlier frames, or starts an empty list
                        // for the bar loop to fill.
                        val entries = entries ?: ArrayList<Entry>().also {
                            entries = it
                        }
                        // Horizontal grid lines with their value labels
                        IntRange(0, it.values.size + 1).let {
                            // Runs upward from the bottom in steps of itemHeight and tests the
                            // bound after drawing, so the last index is included; labels scale max
                            // by i / rows, so with max 50 and rows 3 the i = 1 line reads 16.
                            var i = it.start
                            while (true) {
                                val y = layoutRectF.bottom - itemHeight * i
                                c.drawLine(layoutRectF.left - lineStrokeWidthHalf, y, layoutRectF.right + lineStrokeWidthHalf, y, linePaint)
                                // rightTextHeight / 4 uses integer division and lowers the
                                // baseline by a quarter of the text height.
                                c.drawText(((max * (i.toFloat() / options!!.rows)).toInt()).toString(), layoutRectF.right + txtMargin, y + (rightTextHeight / 4), rightTextPaint)
                                if (i == it.last) {
                                    break
                                }
                                i++
                            }
                        }

                        // Height of the selected bar, kept for the marker line that is drawn after
                        // the bars.
                        var selectedRatio = 0F

                        it.values.forEachIndexed { index, pair ->
                            val xScale = pair.key.toFloat() / columns
                            val xPos = layoutRectF.left + layoutRectFWidth * xScale
                            val avgHeightRatio = pair.value / max
                            // Subtracting half the stroke keeps the round cap under the chart top:
                            // with height 300, value 25, max 50 and stroke 10, the bar is 145
                            // tall, and it is never below zero.
                            val enmHeight = Math.max(0F, layoutRectFHeight * avgHeightRatio - lineStrokeWidthHalf)
                            // Entries are added only while the list is being rebuilt, each twice
                            // the stroke wide and spanning the full chart height, so every value
                            // gets a hit area even if its bar is not drawn.
                            if (entries.size == index) {
                                entries.add(Entry(index, RectF(xPos - linePillar.strokeWidth, 0F, xPos + linePillar.strokeWidth, layoutRectF.bottom)))
                            }
                            // Bars with zero or negative values are skipped, but their entries
                            // still allow selection.
                            if (pair.value > 0F) {
                                // With no selection all bars use the focus color; with one, only
                                // the selected bar keeps it.
                                val lineColor = when {
                                    it.selectedIndex == index -> {
                                        selectedRatio = enmHeight
                                        onFocusLineColor
                                    }
                                    it.selectedIndex == -1 -> onFocusLineColor
                                    else -> unFocusLineColor
                                }

                                currentLineColor = lineColor
                                linePillar.color = currentLineColor
                                linePillarRound.color = currentLineColor

                                // progress scales the drawn height, so at 0.5 a bar reaches half
                                // its full height.
                                val maxHeight = (layoutRectF.bottom - enmHeight * progress)
                                c.drawLine(xPos, layoutRectF.bottom, xPos, maxHeight, linePillar)
                                c.drawLine(xPos, maxHeight, xPos, maxHeight, linePillarRound)
                            }
                        }


                        // Paints a white band below the bottom grid line, running from the line's
                        // lower edge down by half the bar stroke.
                        c.drawRect(layoutRectF.left - lineStrokeWidthHalf, layoutRectF.bottom + linePaint.strokeWidth / 2, layoutRectF.right + lineStrokeWidthHalf, layoutRectF.bottom + lineStrokeWidthHalf, writePaint)

                        it.bottomDisplay.forEachIndexed { index, keyValue ->
                            val ratio = keyValue.value.toFloat() / columns
                            val currentX = layoutRectF.left + ratio * layoutRectFWidth
                            c.drawText(keyValue.key, currentX, layoutRectF.bottom + bottomTextHeight / 2 + txtMargin, bottomTextPaint)
                        }
                        // The marker runs from the view top to just above the selected bar's
                        // animated top, at the center of its hit rectangle, which shares the bar's
                        // x position.
                        if (it.selectedIndex != -1) {
                            val centerX = entries[it.selectedIndex].rectF.centerX()
                            c.drawLine(centerX, 0F, centerX, layoutRectF.bottom - (selectedRatio * progress) - lineStrokeWidthHalf, signLinePaint)
                        }
                    }
                    System.gc()
                    return
                }

                System.gc()
            }
        })
        // Only drag moves change the selection; a press alone selects nothing.
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    MotionEvent.ACTION_MOVE -> {
                        if (options != null) {
                            val eventX = event.getX(0)
                            // Where rectangles overlap, the lower index wins.
                            entries?.firstOrNull {
                                eventX >= it.rectF.left && eventX <= it.rectF.right
                            }?.let {
                                // Only a change of bar restarts the animation and notifies the
                                // listener, so moving within one bar does nothing.
                                if (options!!.selectedIndex != it.index) {
                                    options!!.selectedIndex = it.index
                                    paintLayer.markStart()
                                    invalidate()
                                    options!!.notifyTouch(event)
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Reports null to the listener and invalidates without restarting the
                        // animation; when options is null the comparison is still true, so only
                        // the invalidate runs.
                        if (options?.selectedIndex != -1) {
                            options?.selectedIndex = -1
                            options?.notifyTouch(null)
                            invalidate()
                        }
                    }
                }
                // Consuming every event keeps the later move and up events coming to this
                // listener.
                return true
            }
        })
    }
}
