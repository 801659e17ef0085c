/*
 * Sets text on a TextView; a LazyText runs its own binder, with a callback that forces its lazily
 * built content.
 */
package app.ui2

import android.widget.TextView

object TextViewBinder {
    fun applyText(t: TextView, text: CharSequence) {
        if (text is HtmlFormatter.LazyText) text.binder(t) { text.v() }
        else t.setText(text)
    }
}

fun TextView.applyText(text: CharSequence) = TextViewBinder.applyText(this, text)
