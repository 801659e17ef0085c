/*
 * Clickable span that delegates text styling to a supplied styler and holds the click listener
 * only weakly. Once the listener lambda is collected, clicks do nothing.
 */
package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import java.lang.ref.WeakReference

internal class StylableClickableSpan(private val styler:DrawStateStyler, listener:(View)->Unit):ClickableSpan() {

    private val listener:WeakReference<(View)->Unit> = WeakReference(listener)

    override fun updateDrawState(ds: TextPaint) {
        styler.updateDrawState(ds)
    }

    override fun onClick(widget: View) {
        listener.get()?.invoke(widget)
    }

    interface DrawStateStyler {
        fun updateDrawState(ds: TextPaint)
    }
}
