/*
 * Builds the span array used to embolden text. English locale uses the flama_medium font from
 * FontLoader; other locales use Typeface.DEFAULT_BOLD. The result is one TypefaceSpan.
 */
package app.items

import android.graphics.Typeface
import com.hangseng.gbawellness.R
import app.dispatch.FontLoader
import spans.TypefaceSpan
import app.ui2.LocaleManager

class BoldSpanArrayProvider(
    private val host: LuckyTaskAdapter
) : (Int) -> Array<Any> {
    /**
     * The span index is not used; every span gets the same bold face.
     */
    override fun invoke(value: Int): Array<Any> {
        val context = host.getContext()
        val typeface: Typeface? = if (LocaleManager.isEnglish()) {
            FontLoader.getFont(
                context,
                R.font.flama_medium
            )
        } else {
            Typeface.DEFAULT_BOLD
        }
        // If FontLoader returns null in English, the span falls back to DEFAULT_BOLD, so the span
        // never receives a null face.
        return arrayOf<Any>(TypefaceSpan(typeface ?: Typeface.DEFAULT_BOLD))
    }
}
