/*
 * Reads daily summed calories, steps, heart rate and distance from Huawei Health for a time range,
 * and runs Huawei ID sign-in for the health read scopes. Each read first lazily builds one shared
 * DataController and converts both timestamps to integer dates through formatDate. It then starts
 * readDailySummation and attaches a HealthReadResultListener pair that maps the result for the
 * caller. checkPermissions must run before registerListener, because only checkPermissions sets
 * the lateinit settingController. When silent sign-in does not grant access, the caller's callback
 * is left in authCallback, which requestPermissions clears.
 */
package app.health.sync

import android.util.Log
import app.fitness.ActivitySummary
import app.fitness.RateSpan
import app.fitness.RateStats
import app.fitness.ValueSpan
import app.health.auth.AccountResultCallback
import app.health.data.HealthDataSource
import app.health.data.ResultCallback2
import app.health.qrscan.AuthCallback
import time.CalendarProvider
import com.huawei.hms.hihealth.DataController
import com.huawei.hms.hihealth.HiHealthOptions
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.huawei.hms.hihealth.SettingController
import com.huawei.hms.hihealth.data.DataType
import com.huawei.hms.support.api.entity.auth.Scope
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper
import java.text.SimpleDateFormat

class HuaweiHealthDataSource(
    private val contextProvider: HealthDataSource.ContextProvider
) : HealthDataSource {

    /**
     * ensureDataController creates this once and every read reuses it. The reads dereference it
     * with !!, so they rely on that call running first.
     */
    private var dataController: DataController? = null
    /**
     * Holds the caller's permission callback when silent sign-in reports false. requestPermissions
     * sets it back to null.
     */
    var authCallback: ((Boolean) -> Unit)? = null
    private var authListener: AccountResultCallback? = null
    /**
     * Only checkPermissions assigns this, so registerListener throws
     * UninitializedPropertyAccessException if it runs first.
     */
    lateinit var settingController: SettingController

    override fun readIntervals(startTime: Long, endTime: Long, callback: ResultCallback2<RateSpan>) {
        ensureDataController()
        // The kinds 0 and 1 make the listeners build RateSpan records from calorie totals on
        // success, or an empty RateSpan array on failure.
        val task = dataController!!.readDailySummation(
            DataType.DT_CONTINUOUS_CALORIES_BURNT,
            formatDate(startTime),
            formatDate(endTime)
        )
        task
            .addOnSuccessListener(HealthReadResultListener(callback, 0))
            .addOnFailureListener(HealthReadResultListener(callback, 1))
    }

    override fun readSessions(startTime: Long, endTime: Long, callback: ResultCallback2<ActivitySummary>) {
        ensureDataController()
        val task = dataController!!.readDailySummation(
            DataType.DT_CONTINUOUS_STEPS_DELTA,
            formatDate(startTime),
            formatDate(endTime)
        )
        task
            .addOnSuccessListener(HealthReadResultListener(callback, 2))
            .addOnFailureListener(HealthReadResultListener(callback, 3))
    }

    override fun readRecords(startTime: Long, endTime: Long, callback: ResultCallback2<RateStats>) {
        ensureDataController()
        val task = dataController!!.readDailySummation(
            DataType.DT_INSTANTANEOUS_HEART_RATE,
            formatDate(startTime),
            formatDate(endTime)
        )
        task
            .addOnSuccessListener(HealthReadResultListener(callback, 4))
            .addOnFailureListener(HealthReadResultListener(callback, 5))
    }

    override fun readSamples(startTime: Long, endTime: Long, callback: ResultCallback2<ValueSpan>) {
        ensureDataController()
        // Kinds 6 and 7 match no explicit branch in HealthReadResultListener, so its else
        // (distance) branches handle them.
        val task = dataController!!.readDailySummation(
            DataType.DT_CONTINUOUS_DISTANCE_DELTA,
            formatDate(startTime),
            formatDate(endTime)
        )
        task
            .addOnSuccessListener(HealthReadResultListener(callback, 6))
            .addOnFailureListener(HealthReadResultListener(callback, 7))
    }

    override fun readLatest(callback: ResultCallback2<RateStats>) {
        // Defers to the HealthDataSource default implementation.
        super.readLatest(callback)
    }

    override fun checkPermissions(callback: (Boolean) -> Unit) {
        val hiHealthOptions = HiHealthOptions.builder().build()
        val authHuaweiId = HuaweiIdAuthManager.getExtendedAuthResult(hiHealthOptions)
        settingController = HuaweiHiHealth.getSettingController(contextProvider.context, authHuaweiId)
        // true goes straight to the caller, while false stores the caller's callback in
        // authCallback instead of answering.
        val signInHandler = SilentSignInHandler(contextProvider) { continueGranted ->
            if (continueGranted) callback(true) else authCallback = callback
        }
        val scopes = listOf(
            Scope("https://www.huawei.com/melrilix/step.read"),
            Scope("https://www.huawei.com/melrilix/heartrate.read"),
            Scope("https://www.huawei.com/melrilix/calories.read"),
            Scope("https://www.huawei.com/melrilix/distance.read")
        )
        val authHuaweiIdParams = HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setIdToken()
            .setAccessToken()
            .setScopeList(scopes)
            .createParams()
        val authHuaweiIdService = HuaweiIdAuthManager.getService(signInHandler.context.context.applicationContext, authHuaweiIdParams)
        // Success reports true to signInHandler. Failure goes to AuthCallback,
        // which also receives the sign-in service.
        authHuaweiIdService
            .silentSignIn()
            .addOnSuccessListener {
                Log.i("HuaweiAccountUtil", "silentSignIn success")
                // Calls the handler lambda defined above, which in turn calls callback(true).
                signInHandler.callback.invoke(true)
            }
            .addOnFailureListener(AuthCallback(signInHandler, authHuaweiIdService))
    }

    override fun requestPermissions(callback: (Boolean) -> Unit) {
        // Only clears authCallback and never invokes the callback argument, so a callback stored
        // after a failed silent sign-in is dropped.
        authCallback = null
    }

    override fun registerListener(listener: AccountResultCallback?) {
        // Needs settingController from an earlier checkPermissions call. On a successful
        // authorization query, AuthCallback receives the listener and this data source. No failure
        // listener is attached.
        settingController.healthAppAuthorization
            .addOnSuccessListener(AuthCallback(listener, this))
    }

    private fun ensureDataController() {
        // The options list the same four data types the reads use, each added with the value 0.
        // They are built only on the first call.
        if (dataController == null) {
            val hiHealthOptions = HiHealthOptions.builder()
                .addDataType(DataType.DT_CONTINUOUS_STEPS_DELTA, 0)
                .addDataType(DataType.DT_INSTANTANEOUS_HEART_RATE, 0)
                .addDataType(DataType.DT_CONTINUOUS_CALORIES_BURNT, 0)
                .addDataType(DataType.DT_CONTINUOUS_DISTANCE_DELTA, 0)
                .build()
            val authId = HuaweiIdAuthManager.getExtendedAuthResult(hiHealthOptions)
            dataController = HuaweiHiHealth.getDataController(contextProvider.context, authId)
        }
    }

    // Formats a timestamp with the date pattern and parses the result as an integer.
    companion object {
        /**
         * Created on first use and then shared by every formatDate call.
         */
        private val dateFormat = lazy { SimpleDateFormat(app.bridge.Y.a(5122)) }

        private fun formatDate(dateMillis: Long): Int {
            val formatter = dateFormat.value
            val calendar = CalendarProvider.getCalendar()
            calendar.timeInMillis = dateMillis
            // toInt throws NumberFormatException if the formatted text is not a plain integer.
            return formatter.format(calendar.time).toInt()
        }
    }
}
