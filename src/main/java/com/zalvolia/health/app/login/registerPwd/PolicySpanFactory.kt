/*
 * Gives every index an underline and a clickable span whose PolicyLinkClick carries that index, so
 * index 2 leads to openPics.
 */
package com.zalvolia.health.app.login.registerPwd

import android.text.style.UnderlineSpan
import spans.UnderlineClickableSpan

class PolicySpanFactory(private val f: RegisterAndPwdFragment) : (Int) -> Array<Any> {
    override fun invoke(index: Int): Array<Any> {
        return arrayOf(
            UnderlineSpan(),
            UnderlineClickableSpan(PolicyLinkClick(index, f))
        )
    }
}
