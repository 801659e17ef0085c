/*
 * Converts dp to pixels, and makes the first occurrence of a phrase in text clickable.
 */
package app.ui2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import app.functions.ZeroArgFunction
import kotlin.math.roundToInt

fun Context.dpToPx(dp: Int): Int {
    // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives 26 px.
    return (dp.toFloat() * resources.displayMetrics.density).roundToInt()
}

object TextSpanUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)
}

fun CharSequence.applyLinkSpan(
    linkText: String,
    linkColor: Int,
    underline: Boolean,
    onClick: ZeroArgFunction<Unit>
): SpannableString {
    // An existing SpannableString is changed in place, and other text is copied first. The phrase
    // must occur in the text, since an indexOf result of -1 makes setSpan throw.
    val spannable = if (this is SpannableString) this else SpannableString(this)
    val start = spannable.toString().indexOf(linkText)
    val end = start + linkText.length
    spannable.setSpan(ClickableLinkSpan(onClick, linkColor, underline), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    return spannable
}
