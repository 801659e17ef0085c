package app.items

import android.graphics.Typeface
import com.hangseng.gbawellness.R
import app.dispatch.FontLoader
import kotlin.jvm.internal.Lambda
import spans.TypefaceSpan
import app.ui2.LocaleManager

class BoldSpanFactory(
    private val host: LuckyTaskAdapter
) : Lambda<Any?>(1), (Any) -> Any? {
    /**
     * The Number argument is read and discarded; a non-Number argument throws ClassCastException.
     */
    override fun invoke(value: Any): Any? {
        (value as Number).toInt()
        val context = host.getContext()
        val typeface: Typeface? = if (LocaleManager.isEnglish()) {
            FontLoader.getFont(
                context,
                R.font.flama_medium
            )
        } else {
            Typeface.DEFAULT_BOLD
        }
        // A null font from FontLoader falls back to DEFAULT_BOLD, so the single array element is
        // never null.
        return (arrayOfNulls<Any>(1).apply { this[0] = TypefaceSpan(typeface ?: Typeface.DEFAULT_BOLD) })
    }
}
