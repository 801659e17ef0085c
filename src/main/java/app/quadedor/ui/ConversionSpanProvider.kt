/*
 * Ignores its Int argument and returns a new pair of spans: a plain underline and a clickable
 * underline given the activity's onCardClick.
 */
package app.quadedor.ui

import android.text.style.UnderlineSpan
import com.zalvolia.health.app.card.conversion.QuadeDorActivity
import spans.UnderlineWeakClickableSpan

class ConversionSpanProvider(private val activity: QuadeDorActivity) : (Int) -> Array<Any> {

  override fun invoke(arg: Int): Array<Any> {
    return arrayOf(
      UnderlineSpan(),
      UnderlineWeakClickableSpan(activity.onCardClick)
    )
  }
}
