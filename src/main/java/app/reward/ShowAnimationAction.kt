/*
 * Adapts the host's two-context callback to PlayAnimationAction. It uses the second context for dp
 * conversion and the popup's view for both view arguments, and it does nothing while view is null.
 */
package app.reward

import android.content.Context
import android.util.DisplayMetrics
import app.reward.PlayAnimationAction

class ShowAnimationAction(
    val popup: IntegralPopup,
    val metrics: DisplayMetrics,
) : (Context, Context) -> Unit {
    override fun invoke(p1: Context, p2: Context) {
        val action = PlayAnimationAction(metrics, p2, popup)
        popup.view?.let { action(it, it) }
    }
}
