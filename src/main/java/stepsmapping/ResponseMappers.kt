package stepsmapping

import app.steps.TodayStepsInfo
import com.zalvolia.retrofit_data.entity.resposne.DashboardResp
import io.reactivex.functions.Function

/**
 * Maps the step responses to what the home screen shows.
 */
object ResponseMappers {
    /**
     * Today's steps against the target; the reward counts as received only when the receive
     * status is exactly "1".
     */
    @JvmField
    val todaySteps = Function<DashboardResp, TodayStepsInfo> { resp ->
        val data = resp.data
        TodayStepsInfo(data.todaySteps, data.targetSteps, data.integral, data.receiveStatus, data.receiveStatus == "1")
    }
}
