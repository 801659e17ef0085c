package com.zalvolia.health.app.home.home.dialog

import android.text.style.UnderlineSpan
import spans.StylableClickableSpan
import spans.UnderlineClickableSpan

// Spans for the marked parts of the upgrade text, by their index
class SpanFactory(private val fragment: DMUpgradeDialogFragment) : (Int) -> Array<Any> {
  override fun invoke(index: Int): Array<Any> {
    // 0 is bold only, with an empty action so nothing happens on tap; 1 and 2 are underlined links
    // to the e-banking and notice prompts. Any other index gets no span, so extra marked parts
    // render plain.
    val span = when (index) {
      0 -> arrayOf<Any>(StylableClickableSpan(BoldSpan()) { })
      1 -> arrayOf<Any>(
        UnderlineSpan(),
        UnderlineClickableSpan(ShowEbankingPrompt(fragment))
      )
      2 -> arrayOf<Any>(
        UnderlineSpan(),
        UnderlineClickableSpan(ShowNoticePrompt(fragment))
      )
      else -> arrayOf<Any>()
    }
    return span
  }
}
