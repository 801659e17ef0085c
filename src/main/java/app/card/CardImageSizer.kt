/*
 * Sets a 4dp top margin on the popup host, converted to pixels by Utils.dpToPx using the activity.
 */
package app.card

import app.dialog.listeners.AnchoredPopupHost
import app.ui2.Utils
import com.zalvolia.health.app.card.benefits.CardInformationInputActivity

class CardImageSizer(private val activity: CardInformationInputActivity) :
    (AnchoredPopupHost) -> Unit {

    override fun invoke(p1: AnchoredPopupHost) {
        val host = p1
        host.topMargin = Utils.dpToPx(activity, 4f)
    }
}
