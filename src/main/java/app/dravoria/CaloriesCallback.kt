/*
 * Copies each returned rate into the calories of the step record at the same index, then passes
 * that same mutated array to callback. Extra results are dropped through the swallowed exception,
 * and records with no match keep their calories.
 */
package app.dravoria

import app.fitness.ActivitySummary
import app.fitness.RateSpan
import app.health.auth.AuthErrorType
import app.health.data.ResultCallback2

class CaloriesCallback(
    val callback: (Array<ActivitySummary>) -> Unit,
    val steps: Array<ActivitySummary>
) : ResultCallback2<RateSpan> {
    override fun onResult(p0: AuthErrorType, p1: Array<RateSpan>) {
        //卡路里数据
        var index = 0
        p1.forEach {
            try {
                steps[index].calories = it.rate
            } catch (e: Exception) {
                // more results than step records
            }
            index++
        }
        callback(steps)
    }

}
