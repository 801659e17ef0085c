package app.ui

import android.graphics.Paint

/**
 * Returns a new anti-aliased fill Paint on each call.
 */
object FillPaintFactory : () -> Paint {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    }
}
