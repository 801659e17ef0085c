/*
 * Builds a new white, anti-aliased TextPaint sized 10 dp in pixels. Its CENTER alignment makes
 * drawText treat the given x coordinate as the middle of the text. Each call returns a fresh
 * paint, so callers can change one without affecting another.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import app.ui2.Utils

class CenteredTextPaint(private val context: Context) : () -> TextPaint {
    override fun invoke(): TextPaint {
        return TextPaint().apply {
            color = Color.WHITE
            textSize = Utils.dpToPx(context, 10f).toFloat()
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
    }
}
