/*
 * Draws a horizontal milestone track: a gray baseline, a green progress line once joined, and, for
 * each milestone after the first, a star or dot marker with a points bubble and arrow, plus step
 * counts under the line. onDraw passes the canvas to a TimedAnimator whose single AnimationPart
 * draws the whole chart for the current animation progress. onParentAttached subscribes to the
 * event handle and, when the ViewState's milestones are pending, clears the flag and runs
 * MilestoneUpdater on this view. Most sizes are lazy values, fixed at first read from the view
 * size and stepData. So stepData and layout must exist before the first frame. progressX also sets
 * isOver on milestones, so drawing changes the data.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.common.api.AnimationPart
import app.common.api.TimedAnimator
import com.hangseng.gbawellness.R
import app.common.intent.IntentProvider
import app.events.MilestoneData
import app.state2.ViewState
import app.ui2.Utils

class MilestoneComponent(context: Context, attrs: AttributeSet): BaseDetailMessageComponent(context,attrs) {



    /**
     * Read by the lazy values below, so it must be assigned before progress, defaultProgress or
     * the first frame.
     */
    var stepData:MilestoneData? = null
    /**
     * Clamped to the last milestone's steps: with milestones ending at 10000, setting 12000 stores
     * 10000. With no stepData the cap is 0, so any positive value stores 0.
     */
    var defaultProgress=0f//记录的进度
        set(value) {
            field= kotlin.math.min(value,lastSteps)
        }
    /**
     * Same clamp. progressX animates the line from defaultProgress toward this value.
     */
    var progress = 0f
        set(value) {
            field =kotlin.math.min(value,lastSteps)
        }
    /**
     * Gates the green progress line and the dot markers for passed milestones. When false, the
     * unit label is drawn instead.
     */
    var joined = false


    //第一个起点X点
    private val firstPointX by lazy { layoutRect.width()/((stepData?.milestones?.size?:0) - 1) }
    /**
     * Half the star's drawn size: the star is scaled into an 18dp square centered on its point.
     */
    private val iconStarWidthHalf by lazy { Utils.dpToPx(context,9f) }
    /**
     * Inset on all four sides of layoutRect; also the x where the baseline starts.
     */
    private val padding by lazy { Utils.dpToPx(context,20f).toFloat() }
    /**
     * Vertical gap between the line and the bubble above it, and between the line and the step
     * text below it.
     */
    private val marginPubbleByLine by lazy { Utils.dpToPx(context,8f) }
    /**
     * Offset below the line for the unit label: one line of unit text plus 4dp.
     */
    private val marginUnitByLine by lazy { with(unitTextPaint.fontMetrics){ (descent - ascent).toInt() } + Utils.dpToPx(context,4f) }
    /**
     * Built from width and height at first read, so reading it before layout captures zero sizes
     * for good.
     */
    private val layoutRect by lazy { RectF(padding,padding,width - padding,height - padding) }
    /**
     * Only y is read. For example, height 200 and padding 20 give a rect height of 160, so y = 80
     * + 20 = 100, the view's vertical middle.
     */
    private val layoutCenterPoint by lazy { Point((layoutRect.width()/2).toInt(),(layoutRect.height()/2 + padding).toInt())  }
    private val poupTextHeight by lazy {
        with(pubbleTextPaint.fontMetrics){
            (descent - ascent).toInt()
        }
    }
    /**
     * Bubble height: text height plus 4dp. It also becomes the bubble stroke width.
     */
    private val pubbleHeight by lazy { poupTextHeight + Utils.dpToPx(context,4f) }
    private val integral by lazy { context.getString(R.string.integral) }
    /**
     * Steps of the last milestone, or 0 when there are none; used as the cap by both progress
     * setters.
     */
    private val lastSteps by lazy { (stepData?.milestones?.lastOrNull()?.steps?:0).toFloat() }
    private val drawIconArrowMiddle by lazy { context.arrowMiddleBitmap() }
    private val drawIconArrowRight by lazy { context.arrowRightBitmap() }
    private val drawIconStar by lazy { context.starBitmap() }
    /**
     * Base paint that the others copy via Paint(linePaint). Its round cap shapes the line ends,
     * the dots and the bubbles.
     */
    private val linePaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.LTGRAY
        strokeWidth = Utils.dpToPx(context,4f).toFloat()
    } }
    private val linePaintProgress by lazy { Paint(linePaint).apply { color = ContextCompat.getColor(context, R.color.default_green) } }
    /**
     * An 8dp round stroke drawn as a zero-length line yields a white dot. Half its width also
     * nudges the edge step labels.
     */
    private val pointPaint by lazy { Paint(linePaint).apply { color = Color.WHITE;strokeWidth = Utils.dpToPx(context,8f).toFloat() } }
    /**
     * Its strokeWidth is overwritten with pubbleHeight before each bubble is drawn.
     */
    private val pubblePaint by lazy { Paint(linePaint).apply {
        color = ContextCompat.getColor(context, R.color.color_9b7c56)
        strokeWidth = Utils.dpToPx(context,8f).toFloat()
    } }
    private val pubbleTextPaint by lazy { TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = Utils.dpToPx(context,12f).toFloat()
        textAlign = Paint.Align.CENTER
    } }
    /**
     * Its textAlign is reset for every milestone in drawFrame, because one paint is shared by all
     * labels.
     */
    private val stepTextPaint by lazy { TextPaint(pubbleTextPaint).apply {
        color = Color.BLACK
        textSize = Utils.dpToPx(context,12f).toFloat()
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context,R.font.flama_medium)
    } }
    val unitTextPaint by lazy { TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = Utils.dpToPx(context,10f).toFloat()
    } }
    /**
     * The single AnimationPart below draws the full chart each frame.
     */
    val renderer = TimedAnimator(false, AnimationDuration).apply {
        addChild(object : AnimationPart() {

            // The progress parameter shadows the view property; it is the animation rate passed to
            // progressX, while progressX reads this.progress itself.
            override fun drawFrame(canvas: Canvas, progress: Float) {
                val questSize = stepData?.milestones?.size?:0
                // Spacing works out even: with 4 milestones over a 600px layout, firstPointX =
                // 600/3 = 200 and initGap = (600-200)/2 = 200. The points then sit at padding + 0,
                // 200, 400 and 600.
                val initGap = if (questSize <= 2) {
                    layoutRect.width()
                } else {
                    (layoutRect.width() - firstPointX) / (questSize - 2)
                }
                //畫基準線
                canvas?.drawLine(
                   padding,
                    layoutCenterPoint.y.toFloat(),
                    width - padding,
                    layoutCenterPoint.y.toFloat(),
                    linePaint
                )
                // looping = true makes progressX move from defaultProgress toward progress as the
                // animation rate rises.
                if (joined && progress > 0) {
                    if (stepData?.milestones?.isNotEmpty() == true) {
                        //畫進度線
                        canvas?.drawLine(
                           padding,
                            layoutCenterPoint.y.toFloat(),
                            this@MilestoneComponent.progressX(initGap,progress,looping = true),
                            layoutCenterPoint.y.toFloat(),
                            linePaintProgress
                        )
                    }
                }
                // Markers need at least two milestones, since firstPointX divides by size - 1.
                if (questSize > 1 && canvas != null) {
                    stepData?.milestones?.forEachIndexed { index, milestoneStep ->
                        val point =  when (index) {
                            //第一個
                            0 -> Point(padding.toInt(), layoutCenterPoint.y)
                            else -> Point(
                                (padding + ((index - 1) * initGap + firstPointX)).toInt(),
                                layoutCenterPoint.y
                            )
                        }

                        // The first milestone gets no marker or bubble, only its step text.
                        if(!milestoneStep.isFirst){
                            //畫圖標
                            if (joined && milestoneStep.isOver) {
                                // A zero-length round-capped line draws an 8dp dot. isOver is set
                                // only by progressX, which runs only while joined and the rate is
                                // above 0.
                                canvas?.drawLine(point.x.toFloat(),point.y.toFloat(),point.x.toFloat(),point.y.toFloat(),pointPaint)
                            } else {
                                canvas?.drawBitmap(
                                    drawIconStar,
                                    Rect(0, 0, drawIconStar.width, drawIconStar.height), Rect(
                                        (point.x - iconStarWidthHalf), point.y - iconStarWidthHalf, point.x + iconStarWidthHalf, point.y + iconStarWidthHalf
                                    ), null
                                )
                            }
                            //畫氣泡
                            val labelWidth = pubbleTextPaint.measureText("${milestoneStep.index}$integral").toInt()-pubbleHeight
                            // labelWidth drops pubbleHeight because the bubble's round caps add
                            // half of it at each end. The visible bubble is therefore the text
                            // width plus 8dp.
                            val labelPaddingWith = (labelWidth + Utils.dpToPx(context,8f)).toInt()
                            // The last bubble ends at its point and extends left so it stays
                            // inside the right edge; the others are centered on their point.
                            val poupRect = when(milestoneStep.isLast){
                                true -> {
                                    // Top equals bottom, so the rect is a horizontal segment that
                                    // the thick stroke turns into a bubble; centerY is the
                                    // bubble's middle.
                                    Rect(point.x - labelPaddingWith, point.y - marginPubbleByLine - pubbleHeight, point.x, point.y - marginPubbleByLine - pubbleHeight)
                                        .also {
                                            // The bitmap's top is placed at the bubble's lower
                                            // edge (the line y plus half the stroke), so the arrow
                                            // hangs under it.
                                            canvas?.drawBitmap(drawIconArrowRight, point.x - pointPaint.strokeWidth/2, (point.y - marginPubbleByLine - pubbleHeight + pubbleHeight/2).toFloat(),null)
                                        }
                                }
                                else ->{
                                    Rect(point.x - labelPaddingWith/2, point.y - marginPubbleByLine - pubbleHeight, point.x + labelPaddingWith/2, point.y - marginPubbleByLine - pubbleHeight)
                                        .also {
                                            canvas?.drawBitmap(
                                                drawIconArrowMiddle,
                                                (point.x - drawIconArrowMiddle.width/2).toFloat(), (point.y - marginPubbleByLine - pubbleHeight + pubbleHeight/2).toFloat(),null)
                                        }
                                }
                            }
                            //纯色背景
                            pubblePaint.strokeWidth = pubbleHeight.toFloat()
                            // A segment with stroke width equal to pubbleHeight and round caps
                            // paints a pill-shaped background.
                            canvas?.drawLine(
                                poupRect.left.toFloat(),
                                poupRect.top.toFloat(),
                                poupRect.right.toFloat(),
                                poupRect.bottom.toFloat(),
                                pubblePaint
                            )
                            //氣泡文字
                            canvas?.drawText("${milestoneStep.index}$integral", poupRect.centerX().toFloat(), poupRect.centerY().toFloat() + pubbleHeight/4, pubbleTextPaint    )
                        }
                        val textHeight = with(stepTextPaint.fontMetrics){(descent - ascent).toInt()}
                        // Baseline of the step text: the gap below the line plus one text height.
                        val stepTextY = point.y + marginPubbleByLine + textHeight
                        //步数文字
                        val movementText = milestoneStep.steps.toString()
                        // The first label starts at the dot's left edge, the last ends at its
                        // right edge, and middle labels are centered.
                        when{
                            milestoneStep.isFirst -> {
                                stepTextPaint.textAlign = Paint.Align.LEFT
                                canvas?.drawText(movementText, (point.x - pointPaint.strokeWidth/2), (stepTextY + pubbleHeight/4).toFloat() ,stepTextPaint)
                            }
                            milestoneStep.isLast -> {
                                stepTextPaint.textAlign = Paint.Align.RIGHT
                                canvas?.drawText(movementText, (point.x + pointPaint.strokeWidth/2).toFloat(), (stepTextY + pubbleHeight/4).toFloat() ,stepTextPaint)
                            }
                            else ->{
                                stepTextPaint.textAlign = Paint.Align.CENTER
                                canvas?.drawText(movementText, (point.x).toFloat(), (stepTextY + pubbleHeight/4).toFloat() ,stepTextPaint)
                            }
                        }

                    }

                    // Drawn at the left below the line only before joining.
                    if(!joined){
                        //单位文字
                        canvas?.drawText(context.getString(R.string.unit_colon_step), padding-pointPaint.strokeWidth/2, (layoutCenterPoint.y + marginUnitByLine).toFloat(), unitTextPaint)
                    }
                }

            }

        })
    }


    // 计算进度线终点X
    private fun progressX(initGap:Float, progress: Float, looping: Boolean = false): Float {
        // Without looping the rate is 1, so the line goes straight to its final position.
        val rate =  if(looping) progress else 1f
        val milestones = stepData?.milestones?: listOf()
        var achievedIndex = 0
        // Marks every milestone whose steps are at most the animated progress or at most
        // defaultProgress. achievedIndex ends as the highest such index, or 0 when none match.
        milestones.forEachIndexed { index, milestoneStep ->
            if(milestoneStep.steps.toFloat() <= this.progress * rate || milestoneStep.steps.toFloat() <= this.defaultProgress ){
                milestoneStep.isOver = true
                achievedIndex = index
            }
        }
        //得到当前进度
        return if(achievedIndex == milestones.size - 1){
            // Every milestone reached: the line ends at the right edge.
            width - padding
        }else{
            val startStep = milestones[achievedIndex].steps
            // min keeps the next index within the list.
            val lastStep = milestones[kotlin.math.min(achievedIndex + 1, milestones.size - 1)].steps
            // The first segment divides by lastStep alone. With milestones 0, 5000 and up,
            // firstPointX 200, padding 20, defaultProgress 1000, progress 3000 and rate 0.5:
            // startPro = 120, lastPro = 40, so x = 20 + 40 + 80*0.5 = 100.
            if (achievedIndex == 0) {
                val startPro =  (this.progress - startStep)/lastStep.toFloat() * firstPointX
                val lastPro =  (this.defaultProgress - startStep)/lastStep.toFloat() * firstPointX
                padding + lastPro + (startPro - lastPro) * rate
            } else {
                // Fraction of the span to the next milestone, times initGap, added to milestone
                // i's x. With 10000 to 15000, progress 12500 equal to defaultProgress and initGap
                // 200, x = 200 + 220 + 100 = 520.
                val startPro =  (this.progress - startStep)/(lastStep - startStep).toFloat() * initGap
                val  lastPro = (this.defaultProgress - startStep)/(lastStep - startStep).toFloat() * initGap
                //有后续进度
                (achievedIndex - 1) * initGap + (padding + firstPointX) + lastPro + (startPro - lastPro) * rate
            }

        }

    }

    override fun onParentAttached(component: IntentProvider, context: IntentProvider?) {
        super.onParentAttached(component, context)  // registers the handle with the event center
        eventHandle.clear()
        // Lets the framework call onDraw for this component.
        this.setWillNotDraw(false)
        // The payload is cast with as, so a payload that is not a ViewState throws.
        eventHandle.subscribe {
            val model = (it.payload as ViewState).milestones
            if (model != null && model.pending) {
                // Clearing pending makes each pending milestones change trigger one redraw.
                model.pending = false
                //刷新界面
                MilestoneUpdater(this)(model)
            }
        }
    }
    override fun onDraw(canvas: Canvas?) {
        // A null canvas returns without drawing.
        renderer.draw(canvas ?: return, this)
    }
}
