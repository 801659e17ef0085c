/*
 * Leading-margin span that draws an icon at the left edge of the line where the span begins. The
 * icon is vertically centered on that line's text. It reserves the icon's width plus padding as
 * margin on every line.
 */
package spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

internal class IconLeadingMarginSpan(context: Context,
                                     @DrawableRes icon: Int,
                                     private val padding: Int):
    LeadingMarginSpan
{

    // Loaded on first use with bounds at intrinsic size; null when the resource yields no
    // drawable.
    private val drawable:Drawable? by lazy {
        ContextCompat.getDrawable(context, icon)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    override fun drawLeadingMargin(
        c: Canvas,
        paint: Paint,
        x: Int,
        dir: Int, top: Int,
        baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {

        // The text must be Spanned; any other CharSequence makes this cast throw.
        val spanned = text as Spanned
        // Only the line starting at the span's start gets the icon; wrapped lines keep the margin
        // but stay blank.
        if (spanned.getSpanStart(this) != start) return

        drawable?.let {
            val fm = paint.fontMetrics
            // Aligns the icon's center with the midpoint of ascent and descent around this line's
            // baseline.
            val translate = (baseline + fm.ascent + baseline + fm.descent) / 2 - (it.bounds.bottom + it.bounds.top) / 2

            c.save()
            c.translate(x.toFloat(), translate)
            it.draw(c)
            c.restore()
        }
    }

    // Ignores first, so all lines share the margin; width 24 with padding 8 gives 32, while a
    // missing drawable gives 0.
    override fun getLeadingMargin(first: Boolean): Int {
        val intrinsicWidth = drawable?.intrinsicWidth ?: 0
        return when (intrinsicWidth <= 0) {
            true -> intrinsicWidth
            else -> intrinsicWidth + padding
        }
    }
}
