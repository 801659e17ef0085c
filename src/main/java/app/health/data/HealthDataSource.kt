/*
 * Declares one contract for reading health data, namely samples, records, sessions and intervals
 * within a start and end time. Each read reports through a ResultCallback2 that carries an
 * AuthErrorType and an array of results. The contract also covers permission requests and checks
 * and listener registration. readLatest is built only on readRecords, so an implementation gets it
 * by supplying readRecords. ContextProvider caches the application context taken from an activity
 * and throws when none can be found.
 */
package app.health.data

import android.app.Activity
import android.content.Context
import java.util.Objects
import app.bridge.Y
import app.fitness.ActivitySummary
import app.fitness.RateSpan
import app.fitness.RateStats
import app.fitness.ValueSpan
import app.health.auth.AccountResultCallback
import app.health.auth.AuthErrorType

/**
 * 健康数据统一数据源接口
 */
interface HealthDataSource {
    /**
     * Listeners
     */
    fun registerListener(listener: AccountResultCallback?)

    /**
     * Permission
     */
    fun requestPermissions(
        callback: (Boolean) -> Unit
    )

    fun checkPermissions(
        callback: (Boolean) -> Unit
    )
    /**
     * Samples
     */
    /**
     * 读取样本
     * startTime 开始时间 读取指定时间戳范围内的数据
     * endTime 结束时间 读取指定时间戳范围内的数据
     * callback 数据回调
     */
    fun readSamples(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<ValueSpan>
    )

    /**
     * Records
     */
    /**
     * 读取记录
     * startTime 开始时间 读取指定时间戳范围内的数据
     * endTime 结束时间 读取指定时间戳范围内的数据
     * callback 数据回调
     */
    fun readRecords(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<RateStats>
    )

    /**
     * 读取最新记录：查询当前时间前一天的记录，只返回其中最后一条
     * callback 数据回调
     */
    fun readLatest(callback: ResultCallback2<RateStats>) {
        val endTime = System.currentTimeMillis()
        // 24 * 1000 * 60 * 60 is 86,400,000 ms, one day, which still fits in Int before it is
        // subtracted from the Long.
        val startTime = endTime - 24 * 1000 * 60 * 60

        readRecords(startTime, endTime, object : ResultCallback2<RateStats> {
            override fun onResult(errType: AuthErrorType, results: Array<RateStats>) {
                // Forwards only the last element of whatever readRecords returns, with the same
                // error type; e.g. three records yield a one-element array holding the third, and
                // no records yield an empty array.
                if (results.size != 0) {
                    val rateStats = results[results.size - 1]
                    callback.onResult(errType, arrayOf(rateStats))
                } else {
                    callback.onResult(errType, arrayOf())
                }
            }
        })
    }

    /**
     * Sessions
     */
    fun readSessions(
        startTime: Long,
        endTime: Long,
        callback: ResultCallback2<ActivitySummary>
    )

    /**
     * Intervals
     */
    fun readIntervals(
        startTime: Long, endTime: Long,
        callback: ResultCallback2<RateSpan>
    )

    /**
     * 上下文信息，处理上下文的获取
     */
    open class ContextProvider(var activity: Activity?) {

        // Holds the cached context; fetchAppContext overwrites it, with null when there is no
        // activity.
        var appContext: Context? = null

        // Open so subclasses can supply the context another way; each call refreshes the cache.
        open fun fetchAppContext(): Context? {
            val context = activity?.applicationContext
            appContext = context
            return context
        }

        val context: Context
            get() {
                var context = appContext
                // Fetches only while nothing is cached, so once set, a later change of activity is
                // not picked up.
                if (context == null) {
                    context = fetchAppContext()
                    // Throws NullPointerException with the Y.a message when the activity is null
                    // or has no application context, so the !! below is reached only with a value.
                    Objects.requireNonNull(
                        context,
                        Y.a(2552)
                    )
                }
                return context!!
            }
    }
} //HealthDataSource
