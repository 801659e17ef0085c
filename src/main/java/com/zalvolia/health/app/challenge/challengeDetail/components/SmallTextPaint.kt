/*
 * Creates a new TextPaint coloured from the text_color_4 resource and sized 12 dp in pixels.
 * Alignment and anti-aliasing keep their TextPaint defaults.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

import android.content.Context
import android.text.TextPaint
import androidx.core.content.ContextCompat
import app.ui2.Utils

class SmallTextPaint(private val context: Context) : () -> TextPaint {
    override fun invoke(): TextPaint {
        return TextPaint().apply {
            color = ContextCompat.getColor(context, com.hangseng.gbawellness.R.color.text_color_4)
            textSize = Utils.dpToPx(context, 12f).toFloat()
        }
    }
}
