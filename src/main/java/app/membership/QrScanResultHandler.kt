/*
 * Handles the QR scanner's result for the intro activity. On an OK result carrying the points
 * extra, it shows an IntegralPopup with that number of points and calls finishReceive on it.
 */
package app.membership

import android.app.Activity
import android.content.Intent
import app.reward.IntegralPopup
import com.zalvolia.health.app.home.fin.qrscan.intro.FinQrScanIntroActivity
import app.bridge.Y

class QrScanResultHandler(
    val activity: FinQrScanIntroActivity
) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, intent: Intent?) {
        // Cancelled or any other result codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            val extraKey = Y.a(
                5214
            )
            if (intent != null && intent.hasExtra(extraKey)) {
                val pointsExtra =
                    intent.getIntExtra(extraKey, 0)
                // Zero or negative points yield null and no popup; for example, an extra of 30
                // shows a popup with 30 points, while -5 or 0 shows nothing.
                val positivePoints = if (pointsExtra > 0) pointsExtra else null
                val points = positivePoints
                if (points != null) {
                    val popup = IntegralPopup(activity)
                    popup.points = points
                    popup.finishReceive()
                }
            }
        }
    }
}
