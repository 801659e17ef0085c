package com.zalvolia.health.basic.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import app.ui.FillPaintFactory
import ui.MilestoneLazy
import app.ui.Placeholder
import app.ui.TextPaintFactory

/**
 * Draws an icon, a horizontal line with one point per goal, each with an optional score bubble and
 * title, then a closing text. Segments appear one by one as animatorStep advances.
 */
class MilestoneView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * 得分lable里的字体大小
     */
    private val scoreTextSize: Float by MilestoneLazy.of(this, 17)

    /**
     * 得分lable的高度
     */
    private val scoreHeight: Int by MilestoneLazy.of(this, 14)

    /**
     * 得分lable的箭头高度
     */
    private val scoreArrowHeight: Int by MilestoneLazy.of(this, 13)

    /**
     * 得分lable与线之间的间距
     */
    private val scoreMargin: Int by MilestoneLazy.of(this, 15)

    /**
     * 得分lable的左右padding
     */
    private val scorePadding: Int by MilestoneLazy.of(this, 16)

    /**
     * 线条的高度
     */
    private val lineHeight: Int by MilestoneLazy.of(this, 11)

    /**
     * 线上箭头的宽度
     */
    private val lineArrowWidth: Int by MilestoneLazy.of(this, 10)

    /**
     * 线上箭头的高度
     */
    private val lineArrowHeight: Int by MilestoneLazy.of(this, 9)

    /**
     * 目标任务间距
     */
    private val goalMargin: Int by MilestoneLazy.of(this, 2)

    /**
     * 目标任务文字大小
     */
    private val goalTextSize: Float by MilestoneLazy.of(this, 5)

    /**
     * 最后整体的提示文字大小
     */
    private val successTextSize: Float by MilestoneLazy.of(this, 19)

    /**
     * 目标圆心的半径
     */
    private val goalPointRadius: Int by MilestoneLazy.of(this, 3)

    /**
     * 中心圆的半径
     */
    private val centerPointRadius: Int by MilestoneLazy.of(this, 1)
    /**
     * 线条左右两侧的间距
     */
    private val lineHorizontalMargin: Int by MilestoneLazy.of(this, 12)

    /**
     * icon的尺寸
     */
    private val iconSize: Int by MilestoneLazy.of(this, 8)

    /**
     * 得分文字颜色
     */
    private val scoreColor: Int = Color.WHITE

    /**
     * 目标文字颜色
     */
    private val goalTextColor: Int by MilestoneLazy.of(this, 4)

    private val inactiveColor = -2302756 //非激活状态的颜色

    private val green: Int by MilestoneLazy.of(this, 6) //激活状态的绿色


    /**
     * Animator
     */
    var animator: ObjectAnimator? = null

    /**
     * animator的进度
     */
    var animatorStep: Int = DEFAULT_VALUE
        set(value) {
            field = value
        }

    /**
     * 文本画笔
     */
    private val textPaint: TextPaint by lazy(TextPaintFactory)

    /**
     * 用于绘制进度的画笔
     */
    private val paint: Paint by lazy(FillPaintFactory)

    private val drawRect = Rect() //绘制图标、线条和文本的rect

    var goalList: List<Placeholder> = emptyList()
        set(value) {
            field = value
            segments = Array(value.size) { Segment(it, goalList[it]) }
            // Posted so the animation starts after the current message on the UI thread. The new
            // segments are laid out first from the last measure, since onMeasure may not run again.
            post {
                layoutSegments()
                startAnimator()
            }
        }
    private val successText: String by MilestoneLazy.of(this, 18)

    private var lineWidth: Int = DEFAULT_VALUE
    private var pointSpacing: Int = DEFAULT_VALUE
    private var lineTop: Int = DEFAULT_VALUE

    private val bitmapRect: Rect by MilestoneLazy.of(this, 0)

    private val iconBitmap: Bitmap by MilestoneLazy.of(this, 7)

    private var segments: Array<Segment> = emptyArray()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Centers the icon on the line. With iconSize 20 and lineHeight 4, the top is lineTop - 8
        // and the bottom is lineTop + 12.
        drawRect.set(paddingLeft, lineTop - (iconSize - lineHeight) / 2, paddingLeft + iconSize, lineTop - (iconSize - lineHeight) / 2 + iconSize)
        canvas?.drawBitmap(iconBitmap, bitmapRect, drawRect, paint)
        paint.color = inactiveColor
        paint.style = Paint.Style.FILL
        drawRect.top = lineTop
        drawRect.bottom = drawRect.top + lineHeight
        drawRect.left = paddingLeft + iconSize + lineHorizontalMargin
        drawRect.right = drawRect.left + lineWidth
        canvas?.drawRect(drawRect, paint)
        // Only true on the final step (size + 1). For an empty list that is step 1.
        if (animatorStep > goalList.size) { //如果动画进度已超过所有目标，绘制文案
            // Starts where the line ends plus the second margin, matching the space reserved in
            // onMeasure.
            drawRect.left = paddingLeft + iconSize + lineWidth + lineHorizontalMargin * 2 + goalPointRadius / 2
            drawRect.right = paddingLeft + width
            textPaint.color = green
            textPaint.textSize = successTextSize
            // Baseline that centers the text on the line rect: center - textHeight / 2 - top.
            // Example: center 100, top -20, bottom 5 gives 100 - 12 + 20 = 108.
            canvas?.drawText(successText, drawRect.left.toFloat(), drawRect.top + drawRect.height() / 2 - (textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top) / 2 - textPaint.fontMetricsInt.top.toFloat(), textPaint)
        }
        segments.forEachIndexed { index, segment ->
            if (index < animatorStep) { //如果当前所在动画的mile下标小于当前进度，则绘制
                if (!TextUtils.isEmpty(segment.goal.point)) {
                    paint.color = green
                    canvas?.drawRoundRect(segment.scoreBox, scoreHeight / 2f, scoreHeight / 2f, paint)
                    canvas?.drawPath(segment.scoreArrow, paint)
                    textPaint.textSize = scoreTextSize
                    textPaint.color = scoreColor
                    canvas?.drawText(segment.goal.point, segment.scoreTextX, segment.scoreTextY, textPaint)
                }
                if (!TextUtils.isEmpty(segment.goal.title)) {
                    textPaint.textSize = goalTextSize
                    textPaint.color = goalTextColor
                    canvas?.drawText(segment.goal.title, segment.goalTextX, segment.goalTextY, textPaint)
                }
                // The first point only gets the small center dot in the inactive color. Later
                // points get a green ring, a white center and an arrow.
                if (segment.index == 0) { //第一个点由于是线的起点，因此不需要绘制箭头
                    paint.color = inactiveColor
                    canvas?.drawCircle(segment.x.toFloat(), segment.y.toFloat(), centerPointRadius.toFloat(), paint)
                } else {
                    paint.color = green
                    canvas?.drawCircle(segment.x.toFloat(), segment.y.toFloat(), goalPointRadius.toFloat(), paint)
                    paint.color = Color.WHITE
                    canvas?.drawCircle(segment.x.toFloat(), segment.y.toFloat(), centerPointRadius.toFloat(), paint)
                    paint.color = inactiveColor
                    canvas?.drawPath(segment.lineArrow, paint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            textPaint.textSize = goalTextSize
            // Stacks the score bubble, its arrow, the gap, the line, the title gap and the title's
            // font height.
            var defaultHeight = paddingTop + paddingBottom + scoreHeight + scoreArrowHeight + scoreMargin + lineHeight + goalMargin + (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent).toInt()
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(defaultHeight, heightMode))
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        }
        var width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        textPaint.textSize = successTextSize
        // Reserves room right of the line for the icon, the closing text, two margins and half a
        // point radius. Example: 300 - 20 - 80 - 3 - 20 = 177.
        lineWidth = width - iconSize - textPaint.measureText(successText).toInt() - goalPointRadius / 2 - lineHorizontalMargin * 2
        // The line sits below the score bubble, its arrow and the gap.
        lineTop = paddingTop + scoreHeight + scoreArrowHeight + scoreMargin
        layoutSegments()
    }

    private fun startAnimator() {
        // Ends any running animation so a new list restarts from step 0 without two animators
        // writing the step.
        animator?.end()
        // Runs from 0 to size + 1. Step k shows the first k segments, and the extra last step
        // turns on the closing text.
        animator = ObjectAnimator.ofInt(this, "animatorStep", 0, goalList.size + 1).apply {
            addUpdateListener {
                // The step is also assigned here, so drawing follows the animated value directly.
                animatorStep = it.animatedValue as Int
                postInvalidate()
            }
            start()
        }
    }

    fun layoutSegments() {
        // With 1 or 2 goals the spacing is the whole line, so the second point sits at the line's
        // end. With more goals it is an integer division, e.g. 177 / (4 - 1) = 59 gives points at
        // 0, 59, 118 and 177.
        pointSpacing = when (goalList.size) {
            0 -> 0
            1, 2 -> {
                lineWidth
            }
            else -> {
                lineWidth / (goalList.size - 1)
            }
        }
        segments.forEachIndexed { index, segment ->
            var itemPadding = paddingTop
            var lineY = lineTop + (lineHeight / 2)
            var lineX = paddingLeft + iconSize + lineHorizontalMargin + pointSpacing * index
            segment.x = lineX
            segment.y = lineY
            val textRect = Rect()
            if (!TextUtils.isEmpty(segment.goal.point)) { //如果任务有进度文案，则先进行得分文案的布局
                textPaint.textSize = scoreTextSize
                textPaint.color = scoreColor
                val scoreTextWidth = textPaint.measureText(segment.goal.point).toInt()
                val scoreRectF = segment.scoreBox
                // Bubble is centered on the point: the text width plus scorePadding on each side,
                // placed at the top padding.
                scoreRectF.set(segment.x - scorePadding - (scoreTextWidth / 2).toFloat(), itemPadding.toFloat(), segment.x + scorePadding + (scoreTextWidth / 2).toFloat(), itemPadding + scoreHeight.toFloat())
                segment.scoreTextX = segment.x - (scoreTextWidth / 2).toFloat()
                textRect.set(segment.x - scoreTextWidth / 2, itemPadding, segment.x + scoreTextWidth / 2, itemPadding + scoreHeight)
                val fontMetrics = textPaint.fontMetricsInt
                segment.scoreTextY = (textRect.top + textRect.height() / 2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top).toFloat()
                segment.scoreArrow.run {
                    reset()
                    // Triangle under the bubble, scoreArrowHeight wide, with its tip
                    // scoreArrowHeight lower.
                    moveTo(segment.x - (scoreArrowHeight / 2).toFloat(), paddingTop + scoreHeight.toFloat())
                    lineTo(segment.x + scoreArrowHeight / 2f, paddingTop + scoreHeight.toFloat())
                    lineTo(segment.x.toFloat(), paddingTop + scoreHeight + scoreArrowHeight.toFloat())
                    close()
                }
            }
            if (!TextUtils.isEmpty(segment.goal.title)) { //如果任务有标题，则进行标题的布局
                textPaint.textSize = goalTextSize
                val taskTextWidth = textPaint.measureText(segment.goal.title).toInt()
                segment.goalTextX = segment.x - (taskTextWidth / 2).toFloat()
                // The title starts goalMargin below the line's center y.
                itemPadding = segment.y + goalMargin
                textRect.set(segment.x - taskTextWidth / 2, itemPadding, segment.x + taskTextWidth / 2, itemPadding + (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent).toInt())
                val fontMetrics = textPaint.fontMetricsInt
                segment.goalTextY = (textRect.top + textRect.height() / 2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top).toFloat()
            }
            if (segment.index > 0) { //第一个点由于是线的起点，因此不需要绘制箭头
                // The arrow sits halfway between this point and the previous one.
                val arrowEnd = segment.x - pointSpacing / 2
                lineX = arrowEnd
                lineY = segment.y
                var lineTop2 = lineY - lineArrowHeight / 2
                var lineLeft1 = lineX
                var lineRight1 = lineX - lineArrowWidth
                var lineRight2 = lineX + lineArrowWidth
                var lineLeft2 = lineX
                var lineBottom1 = lineY + lineArrowHeight / 2
                // The shape spans lineArrowWidth on each side of the midpoint and lineArrowHeight
                // in total height.
                segment.lineArrow.run {
                    reset()
                    moveTo(lineRight2.toFloat(), lineY.toFloat())
                    lineTo(lineLeft1.toFloat(), lineTop2.toFloat())
                    lineTo(lineLeft2.toFloat(), lineY.toFloat())
                    lineTo(lineRight1.toFloat(), lineTop2.toFloat())
                    lineTo(lineRight1.toFloat(), lineBottom1.toFloat())
                    lineTo(lineLeft2.toFloat(), lineY.toFloat())
                    lineTo(lineLeft2.toFloat(), lineBottom1.toFloat())
                    close()
                }
            }
        }
    }

    /**
     * Positions and paths for one goal, computed in layoutSegments so onDraw only paints.
     */
    inner class Segment(val index: Int, val goal: Placeholder) {
        var scoreTextX = 0f //得分文字的left坐标
        var goalTextX = 0f //里程碑文字的left坐标
        var scoreTextY = 0f

        var goalTextY = 0f

        var x = 0 //中心点的x坐标

        var y = 0 //中心点的y坐标

        val scoreBox = RectF() //得分文字外框的坐标

        val scoreArrow = Path() //得分文字外框下的箭头的坐标

        val lineArrow = Path() // 直线上面的箭头坐标

    }

    companion object {
        const val DEFAULT_VALUE = 0

        fun iconBitmapOf(view: MilestoneView): Bitmap = view.iconBitmap
    }
}
