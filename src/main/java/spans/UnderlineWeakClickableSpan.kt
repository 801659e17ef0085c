/*
 * Underlines its text while keeping the paint's color. It holds the click listener only through a
 * weak reference. Once nothing else references the lambda, a click does nothing.
 */
package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import java.lang.ref.WeakReference

class UnderlineWeakClickableSpan(listener: (View)->Unit):ClickableSpan() {

    private val listener:WeakReference<((View) -> Unit)?> = WeakReference(listener)

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        listener.get()?.invoke(widget)
    }
}
