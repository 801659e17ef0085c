/*
 * Callback that ignores the Int it receives and passes the stored draw data to the activity's
 * static dispatchDrawResult.
 */
package app.health.luckydraw

import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData

class ShowDrawResult(
    val activity: DynamicLuckyDashboardActivity,
    val drawData: TurnDrawData
) : (Int) -> Unit {
    override fun invoke(turnNumber: Int): Unit {
        DynamicLuckyDashboardActivity.dispatchDrawResult(activity,drawData)
    }
}
