/*
 * Clickable text span that runs a stored action on tap and draws the text in its own color.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.functions.ZeroArgFunction

class ClickableLinkSpan(private val action: ZeroArgFunction<Unit>, private val color: Int, private val underline: Boolean) : ClickableSpan() {
    override fun onClick(widget: View) { action.invoke() }
    override fun updateDrawState(ds: TextPaint) {
        // Super applies the default link styling first, and the next lines override its color and
        // underline.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = underline
    }
}
