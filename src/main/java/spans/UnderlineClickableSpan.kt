/*
 * Clickable span that only turns on underline, keeping the paint's color, and calls the optional
 * listener; a null listener ignores clicks.
 */
package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UnderlineClickableSpan(private val listener: ((View) -> Unit)?):ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        listener?.invoke(widget)
    }
}
