/*
 * Maps a span index to text spans. Index 0 gets an underline plus a clickable span that runs
 * EBankingLinkClick, and every other index gets an empty array.
 */
package com.zalvolia.health.app.login.registerPwd

import android.text.style.UnderlineSpan
import spans.UnderlineClickableSpan

class EBankingSpanFactory(private val f: RegisterAndPwdFragment) :
    (Int) -> Array<Any> {
    override fun invoke(index: Int): Array<Any> =
        when (index) {
            0 -> arrayOf(
                UnderlineSpan(),
                UnderlineClickableSpan(EBankingLinkClick(f))
            )

            else -> arrayOf()
        }
}
