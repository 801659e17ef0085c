/*
 * Wraps text in a spannable that underlines it.
 */
package ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan

/**
 * Link-style text: the whole text underlined.
 */
object RichTextFormatter {
    fun format(text: String): CharSequence =
        SpannableString(text).apply {
            // The span runs from index 0 to the length, so every character is underlined.
            setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
