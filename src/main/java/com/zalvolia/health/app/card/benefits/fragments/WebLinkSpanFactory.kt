/*
 * Builds the spans for a web address link: an underline plus a clickable span that runs the
 * fragment's link click callback. The index is ignored.
 */
package com.zalvolia.health.app.card.benefits.fragments

import android.text.style.UnderlineSpan
import spans.UnderlineWeakClickableSpan

/**
 * 添加web地址的clickableSpan
 */
class WebLinkSpanFactory(private val fragment: CardIsNotBoundFragment) : (Int) -> Array<Any> {
    override fun invoke(index: Int): Array<Any> {
        return arrayOf(
            UnderlineSpan(),
            UnderlineWeakClickableSpan(fragment.clickFnOpenHangsengLink)
        )
    }
}
