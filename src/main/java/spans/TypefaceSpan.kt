/*
 * Applies one typeface to both drawing and measuring paints, so text is measured with the same
 * font it is drawn in.
 */
package spans

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

     fun applyTypeface(paint: Paint) {
         typeface?.apply {
             paint.typeface = this
         }
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
