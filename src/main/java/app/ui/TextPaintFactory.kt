package app.ui

import android.graphics.Paint
import android.text.TextPaint

object TextPaintFactory : () -> Any {
    override fun invoke(): Any {
        // Returns a new anti-aliased TextPaint on each call.
        return TextPaint(Paint.ANTI_ALIAS_FLAG)
    }
}
