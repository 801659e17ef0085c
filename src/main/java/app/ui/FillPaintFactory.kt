package app.ui

import android.graphics.Paint

/**
 * Returns a new anti-aliased fill Paint on each call, typed as Any, so the caller must cast it.
 */
object FillPaintFactory : () -> Any {
    override fun invoke(): Any {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    }
}
