/*
 * Builds the spans for a Terms and Conditions link: an underline plus a clickable span that runs
 * the fragment's clickFnOpenTandc. The index is ignored.
 */
package com.zalvolia.health.app.card.benefits.fragments

import android.text.style.UnderlineSpan
import spans.UnderlineWeakClickableSpan

/**
 * 添加Terms&Conditions的clickableSpan
 */
class TermsSpanFactory(private val fragment: CardIsNotBoundFragment) : (Int) -> Array<Any> {
    override fun invoke(index: Int): Array<Any> {
        return arrayOf(
            UnderlineSpan(),
            UnderlineWeakClickableSpan(fragment.clickFnOpenTandc)
        )
    }
}
