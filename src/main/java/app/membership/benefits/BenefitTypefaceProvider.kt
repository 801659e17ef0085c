package app.membership.benefits

import android.graphics.Typeface
import app.ui2.LocaleManager
import com.zalvolia.health.app.tier.benefits.MembershipBenefitsComponent
import com.hangseng.gbawellness.R
import androidx.core.content.res.ResourcesCompat
import kotlin.jvm.internal.Lambda
import spans.TypefaceSpan

/**
 * A function that provides a bold typeface span
 */
class BenefitTypefaceProvider(
        private val benefitsComponent: MembershipBenefitsComponent
) : Lambda<Array<Any>>(1), (Int) -> Array<Any> {
    /**
     * Returns a single bold span; index is not used. A null font from getFont falls back to
     * DEFAULT_BOLD, and DEFAULT_BOLD falls back to DEFAULT.
     */
    override fun invoke(index: Int): Array<Any> {
        val context = benefitsComponent.context
        // Flama medium when the locale allows it, else the system bold typeface
        val typeface = (if (LocaleManager.isEnglish()) ResourcesCompat.getFont(context, R.font.flama_medium) else Typeface.DEFAULT_BOLD)
                ?: Typeface.DEFAULT_BOLD
                ?: Typeface.DEFAULT
        return arrayOf<Any>(TypefaceSpan(typeface))
    }
}
