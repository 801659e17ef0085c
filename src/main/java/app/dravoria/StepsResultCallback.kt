/*
 * Adds data to the step records returned by readSessions before passing them on. A non-empty array
 * gets calories from readIntervals, then distance from readSamples, each written in place by
 * index, and the same array reaches callback. An empty array goes straight to callback.
 */
package app.dravoria

import app.fitness.ActivitySummary
import app.health.auth.AuthErrorType
import app.health.data.ResultCallback2

class StepsResultCallback(
    val uploader: HealthDataUploader,
    val startTime: Long,
    val endTime: Long,
    val callback: (Array<ActivitySummary>) -> Unit
) : ResultCallback2<ActivitySummary> {
    override fun onResult(p0: AuthErrorType, p1: Array<ActivitySummary>) {
        if (p1.isNotEmpty()) {
            try {
                // CaloriesCallback mutates p1 and passes it on as update. The inner lambda reads
                // p1 directly, which is the same array.
                uploader.healthManager?.readIntervals(
                    startTime, endTime,
                    CaloriesCallback(
                        object : (Array<ActivitySummary>) -> Unit {
                            override fun invoke(update: Array<ActivitySummary>) {
                                try {
                                    uploader.healthManager?.readSamples(
                                        startTime,
                                        endTime,
                                        DistanceCallback(callback, p1)
                                    )
                                } catch (e: Exception) {
                                    // If readSamples throws, the records go on with calories but
                                    // without distance.
                                    callback(p1)
                                }
                            }
                        },
                        p1
                    )
                )
            } catch (e: Exception) {
                // If readIntervals throws, calories are skipped and the same distance step runs at
                // once on p1.
                object : (Array<ActivitySummary>) -> Unit {
                    override fun invoke(update: Array<ActivitySummary>) {
                        try {
                            uploader.healthManager?.readSamples(
                                startTime,
                                endTime,
                                DistanceCallback(callback, p1)
                            )
                        } catch (e: Exception) {
                            callback(p1)
                        }
                    }
                }.invoke(p1)
            }
        } else {
            callback(p1)
        }
    }
}
