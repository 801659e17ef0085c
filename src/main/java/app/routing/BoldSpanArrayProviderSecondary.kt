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
class BoldSpanArrayProviderSecondary(
    @JvmField val activity: BaseActivity
) : Lambda<Array<Any?>>(1), (Int) -> Array<Any?> {
    /**
     * index is unused; every call builds a fresh array containing one new span.
     */
    override fun invoke(index: Int): Array<Any?> {
        val typeface = if (LocaleManager.LocaleAccess.isEnglish()) {
            // Falls back to the system bold typeface when getFont yields null for the font
            // resource.
            ResourcesCompat.getFont(activity, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT_BOLD
        }
        return arrayOf(TypefaceSpan(typeface))
    }
}
