package app.routing

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.ui2.LocaleManager
import kotlin.jvm.internal.Lambda
import spans.TypefaceSpan

/**
 * Provides a single bold [TypefaceSpan] for styling text.
 *
 * Uses Flama Medium when [LocaleManager.LocaleAccess.isEnglish] is true and the
 * font resolves; otherwise uses system bold.
 */
class BoldSpanArrayProviderPrimary(
    @JvmField val activity: BaseActivity
) : Lambda<Array<Any?>>(1), (Int) -> Array<Any?> {
    /**
     * index is ignored; each call returns a new one-element array holding a new span.
     */
    override fun invoke(index: Int): Array<Any?> {
        val typeface = if (LocaleManager.LocaleAccess.isEnglish()) {
            // getFont returns null if the font cannot be loaded, so the system bold typeface is
            // the fallback.
            ResourcesCompat.getFont(activity, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT_BOLD
        }
        return arrayOf(TypefaceSpan(typeface))
    }
}
