/*
 * Works the same way as StatementSpanOne, as a separate factory for the fourth statement line. It
 * ignores the index and returns one TypefaceSpan: flama_medium for English, sans-serif-medium for
 * other locales.
 */
package com.zalvolia.health.app.home.mine.profile.email

import android.content.Context
import android.graphics.Typeface
import spans.TypefaceSpan
import app.ui2.LocaleManager

class StatementSpanTwo(private val context: Context): Function1<Int, Array<Any>> {
    override fun invoke(index: Int): Array<Any> {
        return arrayOf(
            TypefaceSpan((if (LocaleManager.LocaleAccess.isEnglish()){
                // A null result from getFont is replaced by Typeface.DEFAULT through the elvis
                // after the if chain.
                androidx.core.content.res.ResourcesCompat.getFont(context, com.hangseng.gbawellness.R.font.flama_medium)
            }else if (!LocaleManager.LocaleAccess.isEnglish()){
                Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }else{
                Typeface.DEFAULT
            }) ?: Typeface.DEFAULT)
        )
    }


}
