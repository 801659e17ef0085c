/*
 * Posts a LuckyDrawRunnable with flag 1 to the UI thread; number is ignored, and ShowResultOnUi
 * uses 0.
 */
package app.health.luckydraw

import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity

class ShowErrorOnUi(val activity: DynamicLuckyDashboardActivity) : (Int, Any?) -> Unit {
    override fun invoke(number: Int, value: Any?){
        activity.runOnUiThread(LuckyDrawRunnable(activity,value,1))
    }
}
