/*
 * Supplies spans by index. Index 0 gets an underline and a clickable span that runs
 * PolicyOpenClick, index 1 gets a typeface span, and any other index gets an empty array.
 */
package com.zalvolia.health.app.login.registerPwd

import android.graphics.Typeface
import android.text.style.UnderlineSpan
import app.dispatch.FontLoader
import app.ui2.LocaleManager
import com.hangseng.gbawellness.R
import spans.TypefaceSpan
import spans.UnderlineClickableSpan

class PolicySpanProvider(private val f: RegisterAndPwdFragment) :
    (Int) -> Array<Any> {
    override fun invoke(index: Int): Array<Any> {
        return when (index) {
            0 -> {
                arrayOf(
                    UnderlineSpan(),
                    UnderlineClickableSpan(PolicyOpenClick(f))
                )
            }

            1 -> {
                // Only an English locale loads flama_medium. In any other locale face is null, and
                // the elvis below falls back to Typeface.DEFAULT_BOLD.
                val face = if (LocaleManager.LocaleAccess.isEnglish()) {
                    FontLoader.load(
                        f.requireContext(),
                        R.font.flama_medium
                    )
                } else {
                    null
                }
                arrayOf<Any>(
                    TypefaceSpan(face ?: Typeface.DEFAULT_BOLD)
                )
            }

            else -> arrayOf()
        }
    }
}
