/*
 * Result listeners for Samsung Health queries. HealthResultListener maps each daily aggregate row
 * to a RateStats built from its max, avg and min columns, using the bin time for both ends.
 * DeviceUuidResultListener passes the first read record's deviceuuid to a function, or passes a
 * fallback string with a ConnectionException when there is no record.
 */
package health

import app.health.auth.AuthErrorType
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthResultHolder
import app.health.data.ResultCallback2
import app.fitness.RateStats
import app.bridge.NativeUtils
import time.CalendarProvider

internal class HealthResultListener(private val callback: ResultCallback2<RateStats>) :
    HealthResultHolder.ResultListener<HealthDataResolver.AggregateResult> {
    override fun onResult(result: HealthDataResolver.AggregateResult) {
        val records = result.map { data ->
            val time = CalendarProvider.parseTime(data.getString("binning_time") ?: NativeUtils.a(5032))
            RateStats(
                data.getInt("max"),
                data.getInt("avg"),
                data.getInt("min"),
                time,
                time
            )
        }
        // Closed once all rows are mapped, before the callback runs.
        result.close()
        callback.onResult(AuthErrorType.PERMISSION_AUTH, records.toTypedArray())
    }
}

/**
 * Passes the device UUID of the first read record to [fn], or an error if there is none.
 */
internal class DeviceUuidResultListener(
    private val fn: (String, Exception?) -> Unit
)  :
    HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> {

    override fun onResult(result: HealthDataResolver.ReadResult) {
        // use closes the result after either branch.
        result.use {
            val iterator = result.iterator()
            if (iterator.hasNext()) {
                val data = iterator.next()
                val deviceUuid = data.getString("deviceuuid")
                fn.invoke(deviceUuid, null)
            } else {
                val exception = SamsungHealthSource.ConnectionException()
                fn.invoke(NativeUtils.a(5032), exception)
            }
        }
    }
}
