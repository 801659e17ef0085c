package app.ui2

import android.graphics.Canvas

/**
 * Fills a whole canvas with one colour.
 */
class CanvasFiller(private val color: Int) : (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) {
        canvas.drawColor(color)
    }
}
