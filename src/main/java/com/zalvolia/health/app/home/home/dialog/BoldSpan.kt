/*
 * Makes a clickable span's text bold by switching on the paint's fake-bold flag.
 */
package com.zalvolia.health.app.home.home.dialog

import android.text.TextPaint
import spans.StylableClickableSpan

internal class BoldSpan : StylableClickableSpan.DrawStateStyler {
  override fun updateDrawState(paint: TextPaint) {
    paint.isFakeBoldText = true
  }
}
