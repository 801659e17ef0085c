/*
 * Callback that calls spinTo on the activity's ListLuckyDrawView with the given index. It passes a
 * ShowDrawResult built from the draw data as the second argument.
 */
package app.health.luckydraw

import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData

class DrawRequestHandler(val activity: DynamicLuckyDashboardActivity) : (Int, Any?) -> Unit {
    override fun invoke(intValue: Int, value: Any?){
        // value must be a non-null TurnDrawData; anything else, including null, makes this cast
        // throw.
        val drawData = value as TurnDrawData
        val decodeMainContent = ShowDrawResult(activity, drawData)

        activity.findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)
            .spinTo(intValue, decodeMainContent)
    }
}
