/*
 * Creates a new anti-aliased TextPaint on each call, with default settings otherwise.
 */
package app.ui

import android.graphics.Paint
import android.text.TextPaint

object TextPaintFactory : () -> TextPaint {
    override fun invoke(): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG)
    }
}
