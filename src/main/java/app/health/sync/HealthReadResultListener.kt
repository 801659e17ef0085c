/*
 * Turns the result of a Huawei Health daily summation read into an array of app fitness records
 * and hands it to a ResultCallback2. The reader registers two instances per read: an even kind as
 * the success listener and the next odd kind as the failure listener, so one class serves both
 * outcomes. On success each sample point becomes one record holding its field value and its start
 * and end times in milliseconds. On failure the callback gets an empty array of the type that kind
 * stands for. Every array is cast unchecked to Array<T>, so the kind and the callback's type must
 * match.
 */
package app.health.sync

import app.fitness.ActivitySummary
import app.fitness.RateSpan
import app.fitness.RateStats
import app.fitness.ValueSpan
import app.health.auth.AuthErrorType
import app.health.data.ResultCallback2
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.hihealth.data.Field
import com.huawei.hms.hihealth.data.SampleSet
import java.util.concurrent.TimeUnit

// The kind selects the data type: 0/1 calories, 2/3 steps, 4/5 heart rate, other values distance.
class HealthReadResultListener<T>(
    private val callback: ResultCallback2<T>,
    private val kind: Int
) : OnSuccessListener<Any>, OnFailureListener {

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(exception: Exception) {
        // The error type does not tell failure from success, because onSuccess passes the same
        // PERMISSION_AUTH value. A failure shows only as an empty array, which a successful read
        // with no sample points also yields.
        val errorType = AuthErrorType.PERMISSION_AUTH
        // Odd kinds choose the type of the empty array. Any other value, including the 7 sent for
        // distance reads, falls through to ValueSpan.
        when (kind) {
            1 -> callback.onResult(errorType, arrayOf<RateSpan>() as Array<T>)
            3 -> callback.onResult(errorType, arrayOf<ActivitySummary>() as Array<T>)
            5 -> callback.onResult(errorType, arrayOf<RateStats>() as Array<T>)
            else -> callback.onResult(errorType, arrayOf<ValueSpan>() as Array<T>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(sampleSet: Any) {
        val authErrorType = AuthErrorType.PERMISSION_AUTH
        when (kind) {
            0 -> {
                // The Any argument is cast to SampleSet, so a task result of another type throws
                // ClassCastException here before the callback runs. An empty samplePoints list
                // yields an empty array.
                val intervals = (sampleSet as SampleSet).samplePoints.map { sample ->
                    RateSpan(
                        sample.getFieldValue(Field.FIELD_CALORIES_TOTAL).asFloatValue(),
                        sample.getStartTime(TimeUnit.MILLISECONDS),
                        sample.getEndTime(TimeUnit.MILLISECONDS)
                    )
                }.toTypedArray()
                callback.onResult(authErrorType, intervals as Array<T>)
            }
            2 -> {
                val sessions = (sampleSet as SampleSet).samplePoints.map { sample ->
                    ActivitySummary(
                        sample.getFieldValue(Field.FIELD_STEPS).asIntValue(),
                        sample.getStartTime(TimeUnit.MILLISECONDS),
                        sample.getEndTime(TimeUnit.MILLISECONDS)
                    )
                }.toTypedArray()
                callback.onResult(authErrorType, sessions as Array<T>)
            }
            4 -> {
                // Max, average and min arrive as floats and toInt truncates them toward zero, so
                // 72.9 becomes 72.
                val latestRecords = (sampleSet as SampleSet).samplePoints.map { sample ->
                    RateStats(
                        sample.getFieldValue(Field.FIELD_MAX).asFloatValue().toInt(),
                        sample.getFieldValue(Field.FIELD_AVG).asFloatValue().toInt(),
                        sample.getFieldValue(Field.FIELD_MIN).asFloatValue().toInt(),
                        sample.getStartTime(TimeUnit.MILLISECONDS),
                        sample.getEndTime(TimeUnit.MILLISECONDS)
                    )
                }.toTypedArray()
                callback.onResult(authErrorType, latestRecords as Array<T>)
            }
            else -> {
                val samples = (sampleSet as SampleSet).samplePoints.map { sample ->
                    ValueSpan(
                        sample.getFieldValue(Field.FIELD_DISTANCE).asFloatValue(),
                        sample.getStartTime(TimeUnit.MILLISECONDS),
                        sample.getEndTime(TimeUnit.MILLISECONDS)
                    )
                }.toTypedArray()
                callback.onResult(authErrorType, samples as Array<T>)
            }
        }
    }
}
