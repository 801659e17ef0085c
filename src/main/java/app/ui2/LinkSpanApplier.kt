/*
 * Per-match callback for TextSpanHelper.replaceMatches that makes each matched range clickable and
 * can also underline it.
 */
package app.ui2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import app.functions.FiveArgFunction
import spans.UnderlineClickableSpan

class LinkSpanApplier(
    private val underline: Boolean,
    private val onClick: (View, CharSequence, Int) -> Unit
) : FiveArgFunction<Int, CharSequence, SpannableStringBuilder, Int, Int, Unit> {
    override fun invoke(index: Int, match: CharSequence, builder: SpannableStringBuilder, start: Int, end: Int) {
        builder.setSpan(
            UnderlineClickableSpan(ViewActionCallback(onClick, match, index)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Adds a plain UnderlineSpan over the same range when underline is true.
        if (underline) {
            builder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
