/*
 * Serves HealthDataSource reads from the Google Fit History API: distance, steps and calories,
 * each aggregated into one-day buckets. Each read is wrapped in authorizeAndRun. That method runs
 * the read at once when permission is held or no activity is available. Otherwise it parks the
 * read in the callback field and asks for permission from holder.activity. Results return
 * asynchronously through FitResultCallback, keyed by a kind code. The records read and the
 * permission methods answer synchronously without contacting Google Fit. Clearing holder.activity
 * in checkPermissions changes how every later authorizeAndRun behaves.
 */
package app.fitness2

import android.annotation.SuppressLint
import time.CalendarProvider
import app.fitness.ActivitySummary
import app.fitness.RateSpan
import app.fitness.RateStats
import app.fitness.ValueSpan
import app.health.auth.AccountResultCallback
import app.health.auth.AuthErrorType
import app.health.data.HealthDataSource
import app.health.data.ResultCallback2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.TimeUnit

@SuppressLint("LongLogTag")
class MelriLixGoogleFitImpl(val holder: HealthDataSource.ContextProvider) :
    HealthDataSource {

    /**
     * Created on first use and shared with FitResultCallback through owner.logger.
     */
    val logger by lazy {
        FitLogger()
    }

    /**
     * This same object is used for the account lookup, the hasPermissions check and the permission
     * request, so all three cover exactly these three read-only types.
     */
    val fitOptions by lazy {
        FitnessOptions.builder()
            .addDataType(
                DataType.TYPE_STEP_COUNT_DELTA,
                FitnessOptions.ACCESS_READ
            )
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .build()
    }



    /**
     * Never queries Google Fit. It calls back at once, on the caller's thread, with
     * PERMISSION_AUTH and an empty array.
     */
    override fun readRecords(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<RateStats>
    ) {

        val result = (AuthErrorType.PERMISSION_AUTH to (emptyArray<RateStats>()))
        val (code, data) = result
        callback.onResult(code, data)
    }

    override fun readSamples(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<ValueSpan>
    ) {
        // The read starts at once if permissions are already granted or no activity is held.
        // Otherwise the block is stored as the pending action and a permission request is made.
        authorizeAndRun(false) {
            logger.log("Load Distance..")
            val requestBuilder = DataReadRequest.Builder()
            val distanceType = DataType.TYPE_DISTANCE_DELTA
            requestBuilder.aggregate(distanceType)
            // Only the start goes through toEpochMillis. endTime is used as given, in
            // milliseconds.
            requestBuilder.setTimeRange(CalendarProvider.instance.toEpochMillis(startTime), endTime, TimeUnit.MILLISECONDS)
            // One bucket per day, so a seven-day range yields up to seven buckets, and
            // FitResultCallback keeps at most one value from each.
            requestBuilder.bucketByTime(1, TimeUnit.DAYS)
            val readRequest = requestBuilder.build()

            val mAccount: GoogleSignInAccount = GoogleSignIn.getAccountForExtension(holder.context, fitOptions)
            val historyClient = Fitness.getHistoryClient(holder.context, mAccount)
            val task = historyClient.readData(readRequest)

            val complete = FitResultCallback(this, callback, 2)
            // Distance listeners are given the main-thread executor explicitly. Steps and calories
            // use the overloads without an executor.
            val executor = TaskExecutors.MAIN_THREAD
            task.addOnSuccessListener(executor, complete)
            val invoke = FitResultCallback(this, callback, 3)
            task.addOnFailureListener(executor, invoke)
        }
    }


    override fun readSessions(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<ActivitySummary>
    ) {
        logger.log("getHistorySteps sign..")
        authorizeAndRun(false) {
            logger.log("Load Steps..")
            val requestBuilder = DataReadRequest.Builder()
            val stepType = DataType.TYPE_STEP_COUNT_DELTA
            // Step stream derived by Google Play services
            val estimatedSteps = DataSource.Builder()
                .setAppPackageName("com.google.android.gms")
                .setDataType(stepType)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .build()
            requestBuilder.aggregate(estimatedSteps)

            requestBuilder.setTimeRange(CalendarProvider.instance.toEpochMillis(startTime), endTime, TimeUnit.MILLISECONDS)
            requestBuilder.bucketByTime(1, TimeUnit.DAYS)
            val readRequest = requestBuilder.build()

            val mAccount = GoogleSignIn.getAccountForExtension(holder.context, fitOptions)
            logger.log("Get steps: startTime=$startTime endTime=$endTime")
            val historyClient = Fitness.getHistoryClient(holder.context, mAccount)
            val complete = FitResultCallback(this, callback, 4)
            val task = historyClient.readData(readRequest)
            // addOnSuccessListener returns the same task, so the failure listener is attached to
            // that read as well.
            val notify = task.addOnSuccessListener(complete)
            notify.addOnFailureListener(FitResultCallback(this, callback, 5))
        }
    }

    /**
     * Reports true without asking Google Fit, then drops the held activity. Later reads without
     * permission therefore run at once and report the read's failure.
     */
    override fun checkPermissions(callback: (Boolean) -> Unit) {
        callback(true)
        holder.activity = null
    }

    /**
     * Reports true without requesting anything. The permission prompt only ever comes from
     * authorizeAndRun.
     */
    override fun requestPermissions(callback: (Boolean) -> Unit) {
        callback(true)
    }

    /**
     * Holds the action waiting on a permission grant. Only one is kept: each later call that lacks
     * permission replaces it. It stays set even when the action was run at once.
     */
    var callback: ((GoogleSignInAccount) -> Unit)? = null

    /**
     * Runs [action] with the signed-in account when the Google Fit permissions are already
     * granted (and [force] is false); otherwise stores it in [callback] and asks for them, or runs
     * it at once when no activity is held to ask from.
     */
    private fun authorizeAndRun(
        force: Boolean,
        action: (GoogleSignInAccount) -> Unit
    ) {
        try {
            val accountForExtension: GoogleSignInAccount = GoogleSignIn.getAccountForExtension(
                holder.context,
                fitOptions
            )
            // Passing force as true skips the check and always takes the request path. Every call
            // here passes false.
            val granted: Boolean = if (force) false else GoogleSignIn.hasPermissions(
                accountForExtension,
                fitOptions
            )
            if (granted) {
                action.invoke(accountForExtension)
            } else {
                callback = action
                // requestPermissions returns Unit, so the elvis branch runs only when no activity
                // is held. In that case the action runs at once without permission, and the read's
                // failure listener reports it.
                holder.activity?.let {
                    // Request code 100 identifies this permission request in the activity's
                    // result.
                    GoogleSignIn.requestPermissions(
                        it,
                        100,
                        accountForExtension,
                        fitOptions
                    )
                } ?: action.invoke(accountForExtension)
            }
        } catch (e: Exception) {
            // Exceptions from the account lookup, the permission calls or the action itself are
            // only printed. In that case the caller's result callback is never invoked.
            e.printStackTrace()
        }
    }

    override fun registerListener(callback: AccountResultCallback?) {
        authorizeAndRun(false) {
            // Reports code 0 with the account once permissions are granted, or at once when no
            // activity is held.
            callback?.onResult(0, it)
        }
    }

    override fun readIntervals(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<RateSpan>
    ) {
        // Calories follow the same bucketed read as distance. Kinds 0 and 1 route success and
        // failure to the calories branches of FitResultCallback.
        authorizeAndRun(false) {
            logger.log("Load Calories..")
            val requestBuilder = DataReadRequest.Builder()
            val caloriesType = DataType.TYPE_CALORIES_EXPENDED
            requestBuilder.aggregate(caloriesType)

            // As in the other reads, only startTime is converted, and endTime is passed through
            // unchanged.
            requestBuilder.setTimeRange(CalendarProvider.instance.toEpochMillis(startTime), endTime, TimeUnit.MILLISECONDS)
            requestBuilder.bucketByTime(1, TimeUnit.DAYS)
            val readRequest = requestBuilder.build()

            val account = GoogleSignIn.getAccountForExtension(holder.context, fitOptions)
            val historyClient = Fitness.getHistoryClient(holder.context, account)
            val task = historyClient.readData(readRequest)
            val complete = FitResultCallback(this, callback, 0)
            task.addOnSuccessListener(complete)
            val invoke = FitResultCallback(this, callback, 1)
            task.addOnFailureListener(invoke)
        }
    }
}
