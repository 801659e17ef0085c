/*
 * Draws a toggle switch: a rounded track that shifts from gray to green, a white band that fills
 * the track while off and shrinks away while on, and a white thumb with a drop shadow. onMeasure
 * works out the shadow inset, the thumb size and the thumb's two end positions, then resets the
 * drawn state from checked. onDraw only reads that state. setCheckedAnimated moves the state
 * between the two ends, either at once or through a single 200 ms animator that it cancels before
 * starting another. The end positions stay zero until the first measure pass, so a toggle before
 * layout moves toward zero.
 */
package com.zalvolia.health.basic.views

import android.animation.ArgbEvaluator
import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.ui2.Utils

class SwitchButton : View {
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, 0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    )
    /**
     * One paint is shared by all three shapes, so each draw sets its own color, and the shadow is
     * cleared again after the thumb.
     */
    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val greenColor: Int by lazy { Color.parseColor("#4CD964") }
    private val grayColor: Int by lazy { Color.parseColor("#E5E5EA") }

    /**
     * 阴影 尺寸
     */
    private val shadowRadius: Float by lazy { Utils.dpToPx(context, 3f).toFloat() }

    private val circleBorder: Float by lazy { Utils.dpToPx(context, 1f).toFloat() }

    private val borderWidth: Int by lazy { Utils.dpToPx(context, 2f) }
    private val argbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }
    private val floatEvaluator: FloatEvaluator by lazy { FloatEvaluator() }
    var leftCircleX = 0f
    var rightCircleX = 0f
    var circleCenterY = 0f
    var currentCircleX = 0f
    var circleRadius = 0f
    var currentColor = 0
    /**
     * Starts at 24 but onMeasure always replaces it, either from the dp value or from an exact
     * height.
     */
    var thumbSize = 24
    var animator: ValueAnimator? = null

    // 阴影占用的边距
    var shadowInset = 0f
    /**
     * Changed only by setCheckedAnimated; onMeasure reads it to pick the resting color and
     * position.
     */
    var checked = false
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = currentColor
        // The corner radius equals the full inner height, which is larger than half the track, so
        // the track ends are drawn as semicircles.
        val corner = height - shadowInset * 2
        canvas?.drawRoundRect(
            paddingStart + shadowInset,
            paddingTop + shadowInset,
            width - paddingEnd - shadowInset,
            height - paddingBottom - shadowInset,
            corner,
            corner,
            paint
        )
        paint.color = Color.WHITE
        // While unchecked, circleRadius is half the thumb, and this band runs from the left thumb
        // edge past the right end. At checked, its radius and size reach zero, so only the green
        // track shows.
        canvas?.drawRoundRect(
            currentCircleX - circleRadius,
            circleCenterY - circleRadius,
            rightCircleX + circleRadius,
            circleCenterY + circleRadius,
            circleRadius,
            circleRadius,
            paint
        )
        paint.setShadowLayer(shadowRadius, 0f, circleBorder, 0x55000000)
        paint.color = Color.WHITE
        canvas?.drawCircle(currentCircleX, circleCenterY, thumbSize / 2f, paint)
        // The shadow is cleared here so the next onDraw does not shadow the track and the band.
        paint.setShadowLayer(0f, 0f, 0f, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        shadowInset = 0f
        if ((shadowRadius - borderWidth) > 0) {
            // 为阴影预留边距，避免 shadow 越过 View 的边界
            shadowInset = shadowRadius - borderWidth + circleBorder
        }
        thumbSize = Utils.dpToPx(context, 24f)

        val yMode = MeasureSpec.getMode(heightMeasureSpec)
        val height: Int

        // For wrap content the height is built from the thumb. With thumbSize 48, borderWidth 4,
        // no padding and inset 4, the height is 48 + 8 + 8 = 64.
        if (yMode == MeasureSpec.AT_MOST || yMode == MeasureSpec.UNSPECIFIED) {

            val initheight =
                thumbSize + borderWidth * 2 + paddingTop + paddingBottom + shadowInset.toInt() * 2
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(initheight, MeasureSpec.EXACTLY)
            height = initheight

        } else {
            val sizeAndState = MeasureSpec.getSize(heightMeasureSpec)
            height = sizeAndState
            // With an exact height the thumb shrinks or grows to fit: 64 - 8 - 8 gives 48. This
            // overrides the dp value set above.
            thumbSize = sizeAndState - borderWidth * 2 - shadowInset.toInt() * 2

        }

        circleCenterY = height / 2f
        // Example values from above give 0 + 4 + 24 + 4 = 32 for the off position.
        leftCircleX = paddingStart + borderWidth + thumbSize / 2f + shadowInset

        val xMode = MeasureSpec.getMode(widthMeasureSpec)
        val width: Int

        if (xMode == MeasureSpec.AT_MOST || xMode == MeasureSpec.UNSPECIFIED) {
            val initWidth =
                thumbSize * 2 - borderWidth + paddingStart + paddingEnd + shadowInset.toInt() * 2
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(initWidth, MeasureSpec.EXACTLY)
            width = initWidth
        } else {
            val sizeAndState = MeasureSpec.getSize(widthMeasureSpec)
            width = MeasureSpec.getSize(sizeAndState)
        }
        rightCircleX = width - thumbSize / 2f - borderWidth - shadowInset

        setMeasuredDimension(
            widthMeasureSpec,
            heightMeasureSpec
        )

        // Every measure pass resets the drawn state to the color and position that match checked.
        currentColor = if (checked) greenColor else grayColor
        currentCircleX = if (checked) rightCircleX else leftCircleX
        circleRadius = if (checked) 0f else thumbSize / 2f
    }

    fun setCheckedAnimated(checked: Boolean, animated: Boolean = true) {
        // A request for the current state returns early, with no animation and no redraw.
        if (this.checked == checked) {
            return
        }
        this.checked = checked
        if (animated) {
            // The defaults describe turning off (green to gray, band growing from 0, thumb moving
            // right to left). Turning on swaps every pair.
            var startColor = greenColor
            var endColor = grayColor
            var spreadStartRadius = 0f
            var spreadEndRadius = thumbSize / 2f
            // The end positions are copied when the toggle starts, so a measure pass during the
            // 200 ms does not change this animation's path.
            var startCircleX = rightCircleX
            var endCircleX = leftCircleX
            if (checked) {
                startColor = grayColor
                endColor = greenColor
                spreadStartRadius = thumbSize / 2f
                spreadEndRadius = 0f
                startCircleX = leftCircleX
                endCircleX = rightCircleX
            }
            // Any running animation is cancelled so that two listeners do not write the same
            // fields in turn.
            animator?.cancel()
            // The animator only yields a fraction from 0 to 1, and each evaluator maps that
            // fraction to a color, a radius or an x position.
            val animator = ObjectAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener { it ->
                val fraction = it.animatedValue as Float
                val animatedArgb = argbEvaluator.evaluate(
                    fraction,
                    startColor,
                    endColor
                ) as Int
                currentColor = animatedArgb

                val currentCircleRadius = floatEvaluator.evaluate(
                    fraction,
                    spreadStartRadius,
                    spreadEndRadius
                ) as Float
                circleRadius = currentCircleRadius

                val currentCircleCenterX = floatEvaluator.evaluate(
                    fraction,
                    startCircleX,
                    endCircleX
                ) as Float
                currentCircleX = currentCircleCenterX
                postInvalidateOnAnimation()
            }
            animator.duration = 200
            animator.interpolator = LinearInterpolator()
            animator.start()

            // The animator is kept so that the next call can cancel it.
            this.animator = animator
        } else {
            // Cancelling first stops a running animation from overwriting the state snapped to
            // here.
            animator?.cancel()
            currentColor = if (checked) greenColor else grayColor
            currentCircleX = if (checked) rightCircleX else leftCircleX
            circleRadius = if (checked) 0f else thumbSize / 2f
            postInvalidate()
        }
    }
}
