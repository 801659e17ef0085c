/*
 * Serves the HealthDataSource interface from on-device step counts. The permission request and
 * check report success at once, and readSessions loads daily step totals from StepManager's store
 * and returns them as ActivitySummary items. The other read methods return empty arrays.
 * registerListener asks for activity recognition on Android Q and later before starting
 * StepService. Every read reports AuthErrorType.PERMISSION_AUTH with its result, and the context
 * provider is read again on each call for the context or activity it needs.
 */
package app.stepsensor

import android.Manifest
import android.content.Intent
import android.os.Build
import app.health.auth.AccountResultCallback
import app.health.auth.AuthErrorType
import app.fitness.ActivitySummary
import app.fitness.RateSpan
import app.fitness.RateStats
import app.fitness.ValueSpan
import app.health.data.HealthDataSource
import app.health.data.ResultCallback2
import app.listeners.CalendarFactory
import app.messages.StepManager
import app.steps3.StepSummary
import app.ui2.LDA
import com.zalvolia.health.app.step.StepService
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tools.permission.PermissionHelper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 健康数据读写功能
 *
 */
class StepSensorMelriLixImpl(contextProvider: HealthDataSource.ContextProvider) : HealthDataSource {

    /**
     * Supplies the context for StepManager calls, the activity for the permission helper and the
     * context from fetchAppContext for starting StepService.
     */
    val mContext: HealthDataSource.ContextProvider = contextProvider

    /**
     * Reports granted without asking for anything; the activity recognition request happens only
     * in registerListener.
     */
    override fun requestPermissions(callback: (Boolean) -> Unit) {
        callback(true)
    }


    override fun checkPermissions(callback: (Boolean) -> Unit) {
        // Ensures the step work is scheduled, then reports true without checking any permission.
        StepManager.ensureStepWorkScheduled(mContext.context)
        callback(true)
    }

    /**
     * Returns at once; the result arrives later on the main thread, and GlobalScope means the work
     * is not cancelled along with any screen.
     */
    override fun readSessions(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<ActivitySummary>
    ) {
        "StepSensorMelriLixImpl".LDA("getHistorySteps")
        GlobalScope.launch(Dispatchers.Main) {
            val resultList = withContext(Dispatchers.IO) {
                val context = mContext.context
                // Runs before the query, so the day rows loaded below see whatever distributeSteps
                // writes for startTime.
                StepManager.distributeSteps(context, startTime, 0)
                // Start of the day containing startTime
                var calendar: Calendar =
                    CalendarFactory.createCalendar(
                        startTime,
                        Calendar.HOUR_OF_DAY,
                        0
                    )
                // Together with the HOUR_OF_DAY 0 given to createCalendar, clearing these fields
                // gives that day's midnight, e.g. 14:37:12.500 becomes 00:00:00.000 on the same
                // day.
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                var startDayTime =
                    calendar.getTimeInMillis()
                // Loads from the start of startTime's day up to endTime, so a mid-day startTime
                // still yields that day's row.
                val list: List<StepSummary> =
                    StepManager.getStepDao(context).loadDaySteps(
                        startDayTime,
                        endTime
                    )
                val activitySummaries: MutableList<ActivitySummary> = ArrayList()
                // Each row becomes an ActivitySummary with its steps as an Int, its id in both the
                // second and third slots, and 0f for the last three values; no rows gives an empty
                // array.
                for (item in list) {
                    activitySummaries.add(
                        ActivitySummary(
                            item.steps.toInt(),
                            item.id,
                            item.id,
                            0f,
                            0f,
                            0f
                        )
                    )
                }
                activitySummaries


            }

            "StepSensorMelriLixImpl".LDA("result size : ${resultList.size}")
            // Runs on the main thread after the IO block returns, always with PERMISSION_AUTH.
            callback.onResult(
                AuthErrorType.PERMISSION_AUTH,
                resultList.toTypedArray()
            )
        }
    }


    /**
     * Not backed by the step store: answers at once with PERMISSION_AUTH and an empty array.
     */
    override fun readIntervals(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<RateSpan>
    ) {
        callback.onResult(AuthErrorType.PERMISSION_AUTH, arrayOf())
    }

    /**
     * Like readIntervals, answers at once with no data.
     */
    override fun readSamples(startTime: Long, endTime: Long, callback: ResultCallback2<ValueSpan>) {
        callback.onResult(AuthErrorType.PERMISSION_AUTH, arrayOf())
    }

    /**
     * Like readIntervals, answers at once with no data.
     */
    override fun readRecords(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<RateStats>
    ) {
        callback.onResult(AuthErrorType.PERMISSION_AUTH, arrayOf())
    }

    override fun registerListener(callback: AccountResultCallback?) {

        // ACTIVITY_RECOGNITION is a runtime permission from Android Q (API 29) on, so only there
        // is it requested first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Null when there is no activity or it is not a BaseActivity; then no request is made,
            // and neither the callback nor StepService runs.
            val permissionsHelper =
                mContext.activity?.takeIf {
                    it is BaseActivity
                }?.let {
                    PermissionHelper(activity = it as BaseActivity)
                }
            // The callback and the service start run whatever state the request reports, since
            // state is not checked.
            permissionsHelper?.requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)) { state ->
                callback?.onResult(0, null)
                mContext.fetchAppContext()?.let { context ->
                    context.startService(
                        Intent(
                            context,
                            StepService::class.java
                        )
                    )
                }
            }
        } else {
            // Below Q no request is needed, so this reports 0 with no data and starts StepService
            // right away, unless fetchAppContext gives null.
            callback?.onResult(0, null)
            mContext.fetchAppContext()?.let { context ->
                context.startService(
                    Intent(
                        context,
                        StepService::class.java
                    )
                )
            }
        }
    }


}
