package dashboard

import android.view.View
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity

/**
 * Clicks on the lucky-draw dashboard: 0 the winning-records area, 1 the draw-details link.
 */
class DashboardClickListener(private val activity: LuckyDashboardActivity, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> activity.openWinningRecords()
            1 -> activity.openDrawRule()
        }
    }
}
