/*
 * Reads step and heart-rate data from Samsung Health in two chained asynchronous steps. A plain
 * read finds the device UUID of the first matching record, then a daily aggregate filtered by that
 * UUID goes to DailyStepResultListener or HealthResultListener. A thrown exception or a missing
 * record ends with the callback getting an empty array. The data store is built lazily and starts
 * connecting on first access, after which ConnectionListener sets connected and fires the stored
 * listeners; registerListener needs that connection and a live activity before it asks for read
 * permissions.
 */
package health

import app.health.auth.AccountResultCallback
import app.health.auth.AuthErrorType
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataResolver.AggregateRequest
import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadRequest
import com.samsung.android.sdk.healthdata.HealthDataResolver.SortOrder
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import app.health.data.HealthDataSource
import app.health.data.ResultCallback2
import app.fitness.ActivitySummary
import app.fitness.RateSpan
import app.fitness.RateStats
import app.fitness.ValueSpan
import app.bridge.NativeUtils
import time.CalendarProvider

internal class SamsungHealthSource constructor(
    val activityHolder: HealthDataSource.ContextProvider
) : HealthDataSource {
    // region Fields

    var connected: Boolean = false

    /**
     * Set by requestPermissions and invoked by ConnectionListener with true when the store
     * disconnects.
     */
    var disconnectedListener: ((Boolean) -> Unit)? = null

    /**
     * Set by checkPermissions and invoked by ConnectionListener with true on connect or false on
     * failure.
     */
    var connectedListener: ((Boolean) -> Unit)? = null

    /**
     * First access, from any method touching store or resolver, creates the store and starts a
     * connection with a 30000 ms timeout.
     */
    private val store: HealthDataStore by lazy {
        HealthDataStore(activityHolder.fetchAppContext(), ConnectionListener(this)).also {
            it.connectService(30000L)
        }
    }

    private val resolver: HealthDataResolver by lazy {
        HealthDataResolver(store, null)
    }

    // endregion

    override fun readSessions(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<ActivitySummary>
    ) {
        // The range starts at the start of startTime's day, matching the aggregate range and the
        // day filter in DailyStepResultListener.
        val request = ReadRequest.Builder()
            .setDataType("com.samsung.health.step_count")
            .setTimeBefore(endTime)
            .setTimeAfter(CalendarProvider.startOfDay(startTime))
            .build()
        // Runs after the UUID lookup. On error it reports an empty array; otherwise it issues the
        // aggregate.
        val fn: (String, Exception?) -> Unit = { deviceUuid, e ->
            if (e != null) {
                callback.onResult(AuthErrorType.PERMISSION_AUTH, arrayOf())
            } else {
                val filter = Filter.eq("deviceuuid", deviceUuid)
                // Sums count, calorie, distance and speed per local day of create_time for the one
                // device, newest bin first.
                AggregateRequest.Builder()
                    .setDataType("com.samsung.health.step_count")
                    .addFunction(AggregateRequest.AggregateFunction.SUM, "count", "total_count")
                    .addFunction(AggregateRequest.AggregateFunction.SUM, "calorie", "calorie")
                    .addFunction(AggregateRequest.AggregateFunction.SUM, "distance", "distance")
                    .addFunction(AggregateRequest.AggregateFunction.SUM, "speed", "speed")
                    .setTimeGroup(
                        AggregateRequest.TimeGroupUnit.DAILY,
                        TIME_GROUP_NUM,
                        "create_time",
                        "time_offset",
                        "binning_time"
                    )
                    .setLocalTimeRange("create_time", "time_offset", CalendarProvider.startOfDay(startTime), endTime)
                    .setFilter(filter)
                    .setSort("binning_time", SortOrder.DESC)
                    .build().apply {
                        resolver.aggregate(this)
                            .setResultListener(DailyStepResultListener(callback, startTime))
                    }
            }
        }
        // Exceptions thrown while starting the read are reported as an empty result instead of
        // propagating.
        try {
            resolver.read(request)
                .setResultListener(
                    DeviceUuidResultListener(fn)
                )
        } catch (exception: Exception) {
            callback.onResult(AuthErrorType.PERMISSION_AUTH, arrayOf())
        }
    }

    override fun readRecords(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<RateStats>
    ) {
        // The data type comes from a native string, and the range is used as given, without
        // snapping to day start.
        val request = ReadRequest.Builder()
            .setDataType(NativeUtils.a(5010))
            .setTimeBefore(endTime)
            .setTimeAfter(startTime)
            .build()
        val fn: (String, Exception?) -> Unit = { deviceUuid, e ->
            if (e != null) {
                callback.onResult(AuthErrorType.PERMISSION_AUTH, arrayOf())
            } else {
                val filter = Filter.eq("deviceuuid", deviceUuid)
                // Max, average and min heart_rate per local day of start_time for the one device,
                // newest first.
                AggregateRequest.Builder()
                    .setDataType("com.samsung.health.heart_rate")
                    .addFunction(AggregateRequest.AggregateFunction.MAX, "heart_rate", "max")
                    .addFunction(AggregateRequest.AggregateFunction.AVG, "heart_rate", "avg")
                    .addFunction(AggregateRequest.AggregateFunction.MIN, "heart_rate", "min")
                    .setTimeGroup(
                        AggregateRequest.TimeGroupUnit.DAILY,
                        TIME_GROUP_NUM,
                        "start_time",
                        "time_offset",
                        "binning_time"
                    )
                    .setLocalTimeRange("start_time", "time_offset", startTime, endTime)
                    .setFilter(filter)
                    .setSort("binning_time", SortOrder.DESC)
                    .build().apply {
                        resolver.aggregate(this).setResultListener(
                            HealthResultListener(
                                callback
                            )
                        )
                    }
            }
        }
        try {
            resolver.read(request)
                .setResultListener(
                    DeviceUuidResultListener(fn)
                )
        } catch (exception: Exception) {
            callback.onResult(AuthErrorType.PERMISSION_AUTH, arrayOf())
        }
    }

    override fun readIntervals(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<RateSpan>
    ) {
        // error throws IllegalStateException, so callers get an exception and the callback is
        // never called.
        error("step!")
    }

    override fun readSamples(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<ValueSpan>
    ) {
        // Same as readIntervals: throws without calling the callback.
        error("step!")
    }

    /**
     * The outcome arrives through ConnectionListener, which calls this callback with true or
     * false.
     */
    override fun checkPermissions(callback: (Boolean) -> Unit) {
        connectedListener = callback
        store.connectService(0)
    }

    /**
     * The callback fires with true once the store reports the disconnect. Clearing the activity
     * makes registerListener do nothing until it is set again.
     */
    override fun requestPermissions(callback: (Boolean) -> Unit) {
        disconnectedListener = callback
        store.disconnectService()
        activityHolder.activity = null
    }

    override fun registerListener(callback: AccountResultCallback?) {
        val currentActivity = activity
        // Does nothing, and never calls the callback, unless the store is connected and an
        // activity is available.
        if (connected && currentActivity != null) {
            val permissionManager = HealthPermissionManager(store)
            val setOfPermissions = hashSetOf<HealthPermissionManager.PermissionKey>()
            setOfPermissions.add(HealthPermissionManager.PermissionKey("com.samsung.health.exercise",HealthPermissionManager.PermissionType.READ))
            setOfPermissions.add(HealthPermissionManager.PermissionKey("com.samsung.health.step_count",HealthPermissionManager.PermissionType.READ))
            setOfPermissions.add(HealthPermissionManager.PermissionKey("com.samsung.health.heart_rate",HealthPermissionManager.PermissionType.READ))
            setOfPermissions.add(HealthPermissionManager.PermissionKey("com.samsung.shealth.step_daily_trend",HealthPermissionManager.PermissionType.READ))
            // Asks for read access to exercise, step count, heart rate and daily step trend;
            // PermissionResultListener handles the answer.
            permissionManager.requestPermissions(setOfPermissions, currentActivity)
                .setResultListener(PermissionResultListener(this, callback))
        }
    }

    // region Properties

    val activity get() = activityHolder.activity

    // endregion

    @Suppress("KDocMissingDocumentation")
    class ConnectionException : Exception()

    // region Companion Object

    companion object {
        /**
         * One DAILY unit per bin, so each aggregate row covers one local day.
         */
        private const val TIME_GROUP_NUM = 1
    }

    // endregion
}
