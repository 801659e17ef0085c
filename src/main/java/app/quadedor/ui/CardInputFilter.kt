package app.quadedor.ui

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits into a number field (card numbers, body height and weight).
 */
class CardInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val digits = source.subSequence(start, end).filter { it.isDigit() }
        // null keeps the input as it is; anything else replaces it.
        return if (digits.length == end - start) null else digits
    }

    companion object {
        @JvmField
        val DEFAULT = CardInputFilter()
    }
}
