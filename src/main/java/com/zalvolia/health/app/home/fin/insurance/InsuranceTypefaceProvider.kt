/*
 * Span factory for the insurance terms text. Each call returns one new TypefaceSpan, using
 * flama_medium in English and the default bold face otherwise, and the index argument is ignored.
 */
package com.zalvolia.health.app.home.fin.insurance

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.hangseng.gbawellness.R
import spans.TypefaceSpan
import app.ui2.LocaleManager

class InsuranceTypefaceProvider(
    private val activity: HsInsuranceActActivity
) : (Int) -> Array<Any> {

    override fun invoke(index: Int): Array<Any> {
        val ctx = activity
        var typeface: Typeface? = null

        if (LocaleManager.LocaleAccess.isEnglish()) {
            typeface = ResourcesCompat.getFont(ctx, R.font.flama_medium)
        } else {
            typeface = Typeface.DEFAULT_BOLD
        }

        // getFont can return null, so fall back to the default bold face.
        if (typeface == null) {
            typeface = Typeface.DEFAULT_BOLD
        }
        if (typeface == null) {
            typeface = Typeface.DEFAULT
        }
        return arrayOf(TypefaceSpan(typeface))
    }
}
