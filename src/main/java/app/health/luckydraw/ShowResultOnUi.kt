/*
 * Posts a LuckyDrawRunnable with flag 0 to the UI thread; number is ignored, and ShowErrorOnUi
 * uses 1.
 */
package app.health.luckydraw

import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity

class ShowResultOnUi(val activity: DynamicLuckyDashboardActivity) : (Int, Any?) -> Unit {

    override fun invoke(number: Int, value: Any?) {
        activity.runOnUiThread(LuckyDrawRunnable(activity,value,0))
    }
}
