/*
 * Turns the result of a Google Fit history read into an array of spans and hands it to a
 * ResultCallback2. MelriLixGoogleFitImpl creates two instances per read, one for success and one
 * for failure, and attaches both to the same task. The kind code picks the data type on both
 * paths. On success each aggregated bucket becomes at most one span. On failure an empty array is
 * sent. Both paths log through the owner's logger.
 */
package app.fitness2

import time.CalendarProvider
import app.convert.EnergyUtil
import app.fitness.ActivitySummary
import app.fitness.RateSpan
import app.fitness.ValueSpan
import app.health.auth.AuthErrorType
import app.health.data.ResultCallback2
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.TimeUnit

/**
 * [kind]: 0/1 calories success/failure, 2/3 distance success/failure, 4/5 steps success/failure.
 */
class FitResultCallback(
    val owner: MelriLixGoogleFitImpl,
    val callback: ResultCallback2<*>,
    val kind: Int
) :
    OnSuccessListener<Any>,
    OnFailureListener {
    /**
     * Any kind other than 1 or 3, including 5, falls to the steps branch and casts the callback to
     * ActivitySummary. The cast is unchecked, so kind must agree with the callback's element type.
     * The code delivered is PERMISSION_AUTH, the same code a success delivers, and the array here
     * is always empty.
     */
    override fun onFailure(e: Exception) {

        when (kind) {
            1 -> {
                owner.logger.log("Load Calories fail: ${e.localizedMessage}")
                (callback as ResultCallback2<RateSpan>).onResult(
                    AuthErrorType.PERMISSION_AUTH,
                    emptyArray<RateSpan>()
                )
            }
            3 -> {
                owner.logger.log("Load Distance fail:${e.localizedMessage}")
                (callback as ResultCallback2<ValueSpan>).onResult(
                    AuthErrorType.PERMISSION_AUTH,
                    emptyArray<ValueSpan>()
                )
            }
            else -> {
                owner.logger.log("fail:$e")
                (callback as ResultCallback2<ActivitySummary>).onResult(
                    AuthErrorType.PERMISSION_AUTH,
                    emptyArray<ActivitySummary>()
                )
            }
        }
    }

    /**
     * The result is cast to DataReadResponse, so a task yielding anything else throws
     * ClassCastException. Kinds 0 and 2 select calories and distance. Every other kind is read as
     * steps.
     */
    override fun onSuccess(o: Any) {
        when (kind) {
            0 -> {
                val dataReadResponse = o as DataReadResponse
                owner.logger.log("calories api back: ${dataReadResponse.buckets.size}")
                val buckets = dataReadResponse.buckets
                // With no buckets at all the callback still fires once, with an empty array,
                // before returning.
                if (buckets.isEmpty()) {
                    (callback as ResultCallback2<RateSpan>).onResult(
                        AuthErrorType.PERMISSION_AUTH,
                        emptyArray<RateSpan>()
                    )
                    return
                }
                val result: MutableList<RateSpan> = ArrayList()
                // map is used only for its side effect. The list it returns is discarded, and the
                // spans are collected in result.
                buckets.map {
                    // Only the first data point of the first data set in each bucket is used, and
                    // a bucket without one is skipped. Over three daily buckets where one day has
                    // no data, result ends with two spans.
                    val dataPoint: DataPoint? = it.dataSets.firstOrNull()?.dataPoints?.firstOrNull()
                    dataPoint?.let { dt ->
                        val startTime = CalendarProvider.instance.toEpochMillis(
                            dt.getStartTime(TimeUnit.MILLISECONDS)
                        )
                        val endTime = CalendarProvider.instance.toEpochMillis(
                            dt.getEndTime(TimeUnit.MILLISECONDS)
                        )
                        // The calorie reading goes through EnergyUtil.toCalories before it is
                        // stored. Distance below is stored as read.
                        val value = dt.getValue(Field.FIELD_CALORIES).asFloat()
                        result.add(
                            RateSpan(EnergyUtil.instance.toCalories(value), startTime, endTime)
                        )
                    }
                }
                // Span order follows bucket order. An empty array can also come from here when no
                // bucket held a data point.
                val data = result.toTypedArray()
                (callback as ResultCallback2<RateSpan>).onResult(AuthErrorType.PERMISSION_AUTH, data)
            }
            2 -> {
                val dataReadResponse = o as DataReadResponse
                owner.logger.log("distance api back: ${dataReadResponse.buckets.size}")
                val buckets = dataReadResponse.buckets
                if (buckets.isEmpty()) {
                    (callback as ResultCallback2<ValueSpan>).onResult(
                        AuthErrorType.PERMISSION_AUTH,
                        emptyArray<ValueSpan>()
                    )
                    return
                }
                val result: MutableList<ValueSpan> = ArrayList()
                buckets.map {
                    // Same reduction as for calories: one span per bucket that has a first data
                    // point.
                    val dataPoint: DataPoint? = it.dataSets.firstOrNull()?.dataPoints?.firstOrNull()
                    dataPoint?.let { dt ->
                        val startTime = CalendarProvider.instance.toEpochMillis(
                            dt.getStartTime(TimeUnit.MILLISECONDS)
                        )
                        val endTime = CalendarProvider.instance.toEpochMillis(
                            dt.getEndTime(TimeUnit.MILLISECONDS)
                        )
                        // The distance value is stored unconverted, unlike the calorie value.
                        val value = dt.getValue(Field.FIELD_DISTANCE).asFloat()
                        result.add(
                            ValueSpan(value, startTime, endTime)
                        )
                    }
                }
                val data = result.toTypedArray()
                (callback as ResultCallback2<ValueSpan>).onResult(AuthErrorType.PERMISSION_AUTH, data)
            }
            else -> {
                val dataReadResponse = o as DataReadResponse
                owner.logger.log("steps api back:${dataReadResponse.buckets.size}")
                val buckets = dataReadResponse.buckets
                if (buckets.isEmpty()) {
                    (callback as ResultCallback2<ActivitySummary>).onResult(
                        AuthErrorType.PERMISSION_AUTH,
                        emptyArray<ActivitySummary>()
                    )
                    return
                }

                val result: MutableList<ActivitySummary> = ArrayList()
                buckets.map {
                    // Same one-point-per-bucket rule as the other two kinds.
                    val dataPoint: DataPoint? = it.dataSets.firstOrNull()?.dataPoints?.firstOrNull()
                    dataPoint?.let { dt ->
                        val startTime = CalendarProvider.instance.toEpochMillis(
                            dt.getStartTime(TimeUnit.MILLISECONDS)
                        )
                        val endTime = CalendarProvider.instance.toEpochMillis(
                            dt.getEndTime(TimeUnit.MILLISECONDS)
                        )
                        // Steps are read as an Int, and each value is logged after it is added.
                        val count = dt.getValue(Field.FIELD_STEPS)
                        count.asInt().run {
                            result.add(
                                ActivitySummary(this, startTime, endTime)
                            )
                            owner.logger.log("count=$this")
                        }
                    }
                }
                val data = result.toTypedArray()
                (callback as ResultCallback2<ActivitySummary>).onResult(AuthErrorType.PERMISSION_AUTH, data)
            }
        }
    }
}
