/*
 * Turns a daily step aggregate into ActivitySummary values, one per binning_time group, keeping
 * the largest value of each summed column within the group. Each day spans its parsed binning time
 * plus 24 hours minus 1 ms. Days before the start of startTime's day are dropped, and the result
 * is closed before the callback receives the array.
 */
package health

import app.health.auth.AuthErrorType
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthResultHolder
import app.health.data.ResultCallback2
import app.fitness.ActivitySummary
import time.CalendarProvider
import app.convert.EnergyUtil

internal class DailyStepResultListener(
    private val callback: ResultCallback2<ActivitySummary>,
    private val startTime: Long,
) : HealthResultHolder.ResultListener<HealthDataResolver.AggregateResult> {
    override fun onResult(result: HealthDataResolver.AggregateResult) {
        val data = mutableListOf<ActivitySummary>()

        val groupByDate = result.groupBy { it.getString("binning_time") }

        groupByDate.forEach { (date, healthDataList) ->
            val maxSteps = healthDataList.maxByOrNull { it.getInt("total_count") }?.getInt("total_count") ?: 0
            val maxCalorie = healthDataList.maxByOrNull { it.getFloat("calorie") }?.getFloat("calorie") ?: 0f
            val maxDistance = healthDataList.maxByOrNull { it.getFloat("distance") }?.getFloat("distance") ?: 0f
            val maxSpeed = healthDataList.maxByOrNull { it.getFloat("speed") }?.getFloat("speed") ?: 0f
            val binningTime = healthDataList.firstOrNull()?.getString("binning_time") ?: ""
            // An Int divided by a Float gives a Float, e.g. 5000 steps over speed 2.5 gives 2000f
            // before conversion.
            val time = EnergyUtil.convert(maxSteps / maxSpeed)
            val st = binningTime.let { CalendarProvider.parseTime(it) }
            // 86,400,000 ms minus 1, so et is the last millisecond of the day that starts at st.
            val et = 24 * 60 * 60 * 1000L + st - 1L
            if (st >= CalendarProvider.startOfDay(startTime)) {
                data.add(ActivitySummary(maxSteps, st, et, maxCalorie, maxDistance, time))
            }
        }
        result.close()
        callback.onResult(AuthErrorType.PERMISSION_AUTH, data.toTypedArray())
    }
}
