package app.invitation2

import android.text.InputFilter
import android.text.Spanned

/** Lets only letters and digits into the invitation code field. */
class CodeCharFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isLetterOrDigit()) kept.append(c)
        }
        // null keeps the input as typed when nothing had to be removed.
        return if (kept.length == end - start) null else kept
    }

    companion object {
        @JvmField
        val INSTANCE = CodeCharFilter()
    }
}
