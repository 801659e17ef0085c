/*
 * Shows a centred number that counts up from 0 to the value given to setValue over one second.
 * Each call cancels any running animation and starts again from 0. Detaching from the window
 * cancels it too.
 */
package com.zalvolia.health.basic.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows a number that rolls up from 0 to the value it is given.
 */
class DigitalRolloverLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Starts as "0", so something is shown before setValue is first called.
     */
    private val digits = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 28f
        text = "0"
    }
    private var animator: ValueAnimator? = null

    init {
        addView(digits, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setValue(value: Int) {
        // Cancelling first stops two animators from writing the text together. For example,
        // setValue(500) followed quickly by setValue(80) ends at 80 and not 500.
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, value).apply {
            duration = ROLL_MS
            addUpdateListener { digits.text = (it.animatedValue as Int).toString() }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val ROLL_MS = 1000L
    }
}
