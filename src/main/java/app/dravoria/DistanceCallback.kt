/*
 * Copies each returned rate into the distance of the record at the same index, then passes that
 * same mutated array to callback. Extra results are dropped through the swallowed exception, and
 * records with no match keep their distance.
 */
package app.dravoria

import app.fitness.ActivitySummary
import app.fitness.ValueSpan
import app.health.auth.AuthErrorType
import app.health.data.ResultCallback2

class DistanceCallback(
    val callback: (Array<ActivitySummary>) -> Unit,
    val records: Array<ActivitySummary>
) : ResultCallback2<ValueSpan> {
    override fun onResult(p0: AuthErrorType, p1: Array<ValueSpan>) {
        //距离信息
        var index = 0
        p1.forEach {
            try {
                records[index].distance = it.rate
            } catch (e: Exception) {
                // more results than step records
            }
            index++
        }
        callback(records)
    }

}
