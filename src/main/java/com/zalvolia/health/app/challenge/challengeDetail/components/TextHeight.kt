/*
 * Returns 28 dp in pixels plus the line height of the component's unit text paint, which is
 * descent minus ascent (ascent is negative). For example, ascent -11.2 and descent 2.9 add 14.1,
 * which is truncated to 14.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

import android.content.Context
import app.ui2.Utils

class TextHeight(private val context: Context, private val component: MilestoneComponent) : () -> Int {
    override fun invoke(): Int {
        return Utils.dpToPx(context, 28f) + component.unitTextPaint.fontMetrics.run { descent - ascent }.toInt()
    }
}
