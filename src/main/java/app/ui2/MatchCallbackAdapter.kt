package app.ui2

import android.text.SpannableStringBuilder
import android.text.Spanned
import app.functions.FiveArgFunction
import app.functions.OneArgFunction

/**
 * Callback for replaceMatches that sets the span fn gives for each match text over its range.
 */
class MatchCallbackAdapter(private val fn: OneArgFunction<CharSequence, Any>) : FiveArgFunction<Int, CharSequence, SpannableStringBuilder, Int, Int, Unit> {
    override fun invoke(index: Int, match: CharSequence, builder: SpannableStringBuilder, start: Int, end: Int) {
        builder.setSpan(fn(match), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
