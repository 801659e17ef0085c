/*
 * Image span that keeps its drawable behind a weak reference and refetches it from getDrawable
 * once cleared. It draws the drawable vertically centered on the text's ascent-descent midpoint.
 * The drawable is loaded at construction with bounds set to its intrinsic size. So getSize reports
 * intrinsic width and reshapes line metrics around the icon's height.
 */
package spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

import java.lang.ref.WeakReference

import androidx.core.content.ContextCompat

class CachedImageSpan(context: Context, drawable:Int):ImageSpan(loadDrawable(context, drawable)) {

    private var cachedDrawable: WeakReference<Drawable?>? = null

    /**
     * Returns the cached drawable, or fetches it again and re-caches it when the weak reference
     * has been cleared.
     */
    private fun getCachedDrawable(): Drawable {
        var d = cachedDrawable?.get()
        if (d == null) {
            d = getDrawable()
            cachedDrawable = WeakReference(d)
        }
        return d!!
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int,
        x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = getCachedDrawable()
        val fm = paint.fontMetrics
        // Shifts the drawable's center onto the text's center: with y 40, ascent -30 and descent
        // 8, the text center is 29; bounds 0 to 20 give center 10, so transY is 19.
        val transY = ((y + fm.ascent + y + fm.descent) / 2 - (d.bounds.bottom + d.bounds.top) / 2).toInt()

        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint, text: CharSequence?,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = getCachedDrawable()
        val rect = drawable.bounds
        // Holds the drawable's height despite the name; line metrics are built from it.
        val iconWidth = rect.height()
        val fontMetrics = paint.fontMetrics
        val center = (fontMetrics.ascent + fontMetrics.descent)/2f
        // With metrics given, top and ascent become center minus half the height: ascent -30 and
        // descent 8 give center -11, and height 20 gives -21, then bottom -1.
        val t = when (fm == null) {
            true -> 0
            else -> (center - iconWidth/2).toInt().also {
                fm?.apply {
                    top = it
                    ascent = top
                }
            }
        }
        fm?.apply {
            bottom = t + iconWidth
            descent = bottom
        }

        // Bounds start at 0, so right equals the drawable's intrinsic width.
        return rect.right
    }

    companion object {

        /**
         * The assertion throws when the resource yields no drawable.
         */
        private fun loadDrawable(context: Context, drawable: Int):Drawable {
            return ContextCompat.getDrawable(context, drawable)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }!!
        }
    }
}
