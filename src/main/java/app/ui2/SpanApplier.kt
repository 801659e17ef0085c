/*
 * Sets each span that spanProvider returns for p1 on builder p3, from p4 to p5. Each span is
 * exclusive at both ends, so text inserted at either edge stays outside it.
 */
package app.ui2

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.functions.FiveArgFunction

class SpanApplier(private val spanProvider:(Int) -> Array<Any>) : FiveArgFunction<Int, CharSequence, SpannableStringBuilder, Int, Int, Unit> {
    override fun invoke(p1: Int, p2: CharSequence, p3: SpannableStringBuilder, p4: Int, p5: Int) {
        for (span in spanProvider(p1)) {
            p3.setSpan(span,p4,p5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

}
