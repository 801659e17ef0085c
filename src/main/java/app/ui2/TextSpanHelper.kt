/*
 * Text helpers for TextViews: an inline icon kept within maxLines, styled or clickable spans from
 * regex matches, number formatting, font choice by locale and a walk over a view tree.
 * replaceMatches does the span work, and colorizeBrackets, replaceEachMatch and applySpans each
 * give it a pattern and a per-match callback. appendIcon and truncateToLines measure text with
 * DynamicLayout at the given width and shorten it until it fits.
 */
package app.ui2

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bridge.NativeUtils
import app.dispatch.FontLoader
import app.functions.FiveArgFunction
import app.functions.OneArgFunction
import com.hangseng.gbawellness.R
import spans.CachedImageSpan
import java.text.DecimalFormat

object TextSpanHelper {
    fun appendIcon(text: CharSequence, iconResId: Int, textView: TextView, availableWidth: Int): CharSequence {
        // The image span covers "icon" at offsets 1 to 5, so the image takes that word's place and
        // the leading space keeps it apart from the text.
        val iconSpacing = SpannableStringBuilder(" ")
        iconSpacing.append("icon")
        iconSpacing.setSpan(CachedImageSpan(textView.context, iconResId), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        var result: CharSequence = SpannableStringBuilder(text).append(iconSpacing)

        // A maxLines of zero or less skips measuring and keeps the full text.
        if (textView.maxLines > 0) {
            val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DynamicLayout.Builder.obtain(result, textView.paint, availableWidth).build()
            } else {
                DynamicLayout(result, textView.paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
            }
            if (layout.lineCount > textView.maxLines) {
                // Truncation starts at the end offset of the second laid-out line, whatever
                // maxLines is.
                result = truncateToLines(text, iconSpacing, textView, availableWidth, layout.getLineEnd(1))
            }
        }
        return result
    }

    fun truncateToLines(text: CharSequence, icon: CharSequence, textView: TextView, availableWidth: Int, truncateAt: Int): CharSequence {
        // toString drops any spans in the original text, and the ellipsis and icon follow the kept
        // prefix.
        val trimmed = SpannableStringBuilder(text.subSequence(0, truncateAt - 1).toString())
        trimmed.append("\u2026")
        trimmed.append(icon)

        val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(trimmed, textView.paint, availableWidth).build()
        } else {
            DynamicLayout(trimmed, textView.paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
        }
        if (layout.lineCount > textView.maxLines) {
            // Each retry keeps one character fewer: a start of 40 keeps 39 characters, then 38,
            // until the layout fits within maxLines.
            return truncateToLines(text, icon, textView, availableWidth, truncateAt - 1)
        }
        return trimmed
    }

    fun colorizeBrackets(input: String, vararg colors: Int): CharSequence {
        return replaceMatches(input, Regex("\\[(.*?)\\]"), ColorSpanApplier(colors))
    }

    internal class ColorSpanApplier(private val colors: IntArray) : FiveArgFunction<Int, CharSequence, SpannableStringBuilder, Int, Int, Unit> {
        override fun invoke(index: Int, match: CharSequence, builder: SpannableStringBuilder, start: Int, end: Int) {
            // Matches past the end of the color list reuse the last color, so with two colors the
            // third bracket gets the second color. At least one color is needed.
            val color = if (index < colors.size) colors[index] else colors.last()
            builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Wraps a one-argument callback in MatchCallbackAdapter so it fits replaceMatches. The default
     * pattern comes from NativeUtils.
     */
    fun replaceEachMatch(
        src: String,
        pattern: Regex? = Regex(NativeUtils.getString(2672)),
        fn: OneArgFunction<CharSequence, Any>
    ): CharSequence {
        return replaceMatches(src, pattern, MatchCallbackAdapter(fn))
    }

    fun replaceMatches(
        input: String,
        pattern: Regex?,
        fn: FiveArgFunction<Int, CharSequence, SpannableStringBuilder, Int, Int, Unit>
    ): CharSequence {
        val result = SpannableStringBuilder(input)
        if (pattern != null) {
            // Each match is replaced by its first group; offset counts the characters removed so far.
            var offset = 0
            var matchIndex = 0
            pattern.findAll(input).forEach { match ->
                val innerContent = match.groups[1]?.value ?: ""
                match.groups[0]?.let { fullMatch ->
                    result.replace(fullMatch.range.first - offset, fullMatch.range.last + 1 - offset, innerContent)
                    fn.invoke(matchIndex, innerContent, result, fullMatch.range.first - offset, fullMatch.range.last - 1 - offset)
                    // Adding two per match only works when the group has exactly one character on
                    // each side. For x[ab]y[c], match 1..4 becomes ab with span 1..3, then match
                    // 6..8 moves to 4..7 and gets span 4..5.
                    offset += 2
                }
                matchIndex++
            }
        }
        return result
    }

    /**
     * Like replaceEachMatch, and each match's text then gets the spans that spanFactory gives for
     * its index (0 for the first match).
     */
    fun applySpans(
        text: String,
        pattern: Regex? = Regex(NativeUtils.getString(2672)),
        spanFactory: (Int) -> Array<Any>
    ): CharSequence = replaceMatches(text, pattern, SpanApplier(spanFactory))

    fun formatThousands(number: Int): String {
        // Groups digits with the default locale's separator, so 1234567 becomes 1,234,567 in an
        // English locale.
        return DecimalFormat("#,###").format(number)
    }

    fun getDefaultFont(context: Context): Typeface {
        // English uses the bundled medium font, while other locales or a failed load get the
        // system bold default.
        val font = if (LocaleManager.isEnglish()) {
            context.let { FontLoader.load(it, R.font.flama_medium) }
        } else {
            Typeface.DEFAULT_BOLD
        }
        return font ?: Typeface.DEFAULT_BOLD
    }

    fun getFont(context: Context, bold: Boolean): Typeface {
        // English picks the bundled medium or basic font, other locales get sans-serif-medium or
        // the default, and a failed load falls back to Typeface.DEFAULT.
        val font = if (bold && LocaleManager.isEnglish()) {
            context.let { FontLoader.load(it, R.font.flama_medium) }
        } else if (!bold && LocaleManager.isEnglish()) {
            context.let { FontLoader.load(it, R.font.flama_basic) }
        } else if (bold) {
            Typeface.create("sans-serif-medium", 0)
        } else {
            Typeface.DEFAULT
        }
        return font ?: Typeface.DEFAULT
    }

    fun forEachTextView(view: View, fn: (TextView) -> Unit) {
        // Goes depth-first through the children, so only TextViews in the tree reach fn and
        // ViewGroups themselves never do.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                forEachTextView(view.getChildAt(i), fn)
            }
        } else if (view is TextView) {
            fn.invoke(view)
        }
    }
}
