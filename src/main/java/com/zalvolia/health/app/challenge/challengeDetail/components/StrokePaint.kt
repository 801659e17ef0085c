/*
 * Builds a fresh anti-aliased paint that outlines shapes rather than filling them. It uses the
 * gray_bg colour and a stroke 10 dp wide.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import app.ui2.Utils

class StrokePaint(private val context: Context) : () -> Paint {
    override fun invoke(): Paint {
        return Paint()
            .apply {
                isAntiAlias = true
                color = ContextCompat.getColor(context, com.hangseng.gbawellness.R.color.gray_bg)
                style = Paint.Style.STROKE
                strokeWidth = Utils.dpToPx(context, 10f).toFloat()
                // ROUND adds a half circle of half the stroke width, here 5 dp, past each end of
                // an open path.
                strokeCap = Paint.Cap.ROUND
            }
    }
}
