/*
 * Maps a span index to spans. Index 0 is underlined and made clickable through NoticeLinkClick,
 * and any other index gets an empty array.
 */
package com.zalvolia.health.app.login.registerPwd

import android.text.style.UnderlineSpan
import spans.UnderlineClickableSpan

class NoticeSpanFactory(
    private val f: RegisterAndPwdFragment,
) : (Int) -> Array<Any> {
    override fun invoke(index: Int): Array<Any> {
        return when (index) {
            0 -> {
                arrayOf(
                    UnderlineSpan(),
                    UnderlineClickableSpan(NoticeLinkClick(f))
                )
            }

            else -> arrayOf()
        }
    }
}
