/*
 * Builds the span array used when styling text for BranchBookingActivity: English locales get the
 * flama_medium font and other locales get the default bold face. The index argument is ignored, so
 * each call returns a new array holding one TypefaceSpan.
 */
package com.zalvolia.health.app.home.fin.booking

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import spans.TypefaceSpan
import app.ui2.LocaleManager

class BookingBoldTypefaceProvider(
    private val activity: BranchBookingActivity
) : (Int) -> Array<Any> {

    override fun invoke(index: Int): Array<Any> {
        val ctx = activity

        var typeface: Typeface? = null

        if (LocaleManager.LocaleAccess.isEnglish()) {
            typeface = ResourcesCompat.getFont(
                ctx,
                com.hangseng.gbawellness.R.font.flama_medium
            )
        } else {
            typeface = Typeface.DEFAULT_BOLD
        }

        // getFont can return null, for example when the font fails to load, so fall back to bold.
        if (typeface == null) {
            typeface = Typeface.DEFAULT_BOLD
        }

        if (typeface == null) {
            typeface = Typeface.DEFAULT
        }

        return arrayOf(TypefaceSpan(typeface))
    }
}
