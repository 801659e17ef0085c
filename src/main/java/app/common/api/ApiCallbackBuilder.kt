/*
 * Wraps a lazily built RxJava Observable so a caller can attach success, failure and finally
 * lambdas and get the result on the Android main thread. sourceProvider builds the source only
 * when subscribe() runs, either from init or later by the caller, and the work runs on the io
 * scheduler. A server error goes to retryPredicate first, then to optional dispatch to
 * MainApplication, and then to onFail and onFinally. The callbacks are mutable fields read at
 * delivery time, so they can be set after construction as long as that happens before a result is
 * delivered.
 */
package app.common.api

import android.os.Message
import android.util.Log
import app.core.AppHolder
import app.network.ApiException
import app.network.NetworkResponseObserver
import app.network.ServerErrorException
import app.ui2.LogErrorAction
import com.zalvolia.health.app.MainApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.bridge.Y
import java.util.ArrayList

class ApiCallbackBuilder<T>(
        subscribeImmediately: Boolean = true,
        private val sourceProvider: () -> Observable<T>
) {

    interface ApiResultCallback<in T> {
        fun onSuccess(data: T)
        fun onFail(exception: ApiException)
    }

    /**
     * An ArrayList copy of items that also carries page data. Equality and hash use pageIndex,
     * totalCount and the constructor's items list, not the ArrayList's current contents, so adding
     * to or removing from it does not change equality.
     */
    class PagedList<T>(
            val pageIndex: Int,
            val totalCount: Int,
            val items: List<T>
    ): ArrayList<T>(items) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PagedList<*>) return false
            return pageIndex == other.pageIndex &&
                    totalCount == other.totalCount &&
                    items == other.items
        }

        /**
         * Example: pageIndex 1 and totalCount 2 give (1*31+2)*31 = 1023, plus items.hashCode().
         */
        override fun hashCode(): Int =
                (pageIndex.hashCode() * 31 + totalCount.hashCode()) * 31 + items.hashCode()

        override fun toString(): String =
                "${Y.a(2685)}$pageIndex, totalCount=$totalCount, list=$items)"
    }

    @JvmField
    var onSuccess: ((T) -> Unit)? = null
    @JvmField
    var onFail: ((ApiException) -> Unit)? = null
    @JvmField
    var onFinally: (() -> Unit)? = null
    /**
     * Receives the server error code. Returning true ends error handling before the dispatch,
     * onFail and onFinally steps.
     */
    var retryPredicate: ((Int) -> Boolean)? = null

    /**
     * Bit 0 of mask set means subscribeImmediately was not given, so the request starts at once.
     */
    constructor(subscribeImmediately: Boolean, sourceProvider: () -> Observable<T>, mask: Int) :
            this(subscribeImmediately || mask and 1 != 0, sourceProvider)

    /**
     * This subscription starts before any chained setter runs. Lambdas set in the same main-thread
     * chain are still used, because they are read only when the main thread later delivers a
     * result.
     */
    init {
        if (subscribeImmediately) {
            subscribe()
        }
    }

    /**
     * Replaces any earlier onSuccess and onFail lambdas and leaves onFinally unchanged.
     */
    fun bindCallback(callback: ApiResultCallback<T>): ApiCallbackBuilder<T> {
        this.setOnSuccess { callback.onSuccess(data = it) }
        this.setOnFail { callback.onFail(exception = it) }
        return this
    }

    fun setOnFinally(function: (() -> Unit)?): ApiCallbackBuilder<T> {
        this.onFinally = function
        return this
    }

    fun setOnFail(function: (ApiException) -> Unit): ApiCallbackBuilder<T> {
        this.onFail = function
        return this
    }

    fun setOnSuccess(function: (T) -> Unit): ApiCallbackBuilder<T> {
        this.onSuccess = function
        return this
    }

    fun onSuccess(function: (T) -> Unit): ApiCallbackBuilder<T> = setOnSuccess(function)

    fun onFail(function: (ApiException) -> Unit): ApiCallbackBuilder<T> = setOnFail(function)

    /**
     * Each call builds a new source and subscribes again. Calling it when subscribeImmediately was
     * already true sends the request twice.
     */
    fun subscribe() {
        sourceProvider.invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetworkResponseObserver<T>() {
                    // A success alone does not run onFinally. onFinally runs from onComplete or
                    // after a failure.
                    override fun onSuccess(t: T) {
                        this@ApiCallbackBuilder.onSuccess?.invoke(t)
                    }

                    override fun onApiError(exception: ApiException) {
                        val throwable = exception.cause
                        if (throwable is ServerErrorException) {
                            // If the predicate throws, the exception is ignored and handling goes
                            // on as if it had returned false.
                            try {
                                // A predicate returning true takes over the handling of this error code
                                if (this@ApiCallbackBuilder.retryPredicate?.invoke(throwable.code) == true) {
                                    return
                                }
                            } catch (e: Exception) {
                            }
                        }
                        val msg = "e->$exception"
                        val errorLog = LogErrorAction("api", msg, null)
                        if ("PRO" != "PRO") {
                            errorLog.invoke()
                        }
                        val cause = exception.cause
                        if (cause != null) {
                            val stackTraceString = Log.getStackTraceString(cause)
                            val stackTraceLog = LogErrorAction("api", stackTraceString, null)
                            if ("PRO" != "PRO") {
                                stackTraceLog.invoke()
                            }
                        }
                        // When dispatchErrors is set, the cause is posted to the application as a
                        // Message with what = 7. The cast requires the application to be a
                        // MainApplication.
                        if (AppHolder.instance.dispatchErrors) {
                            val message = Message.obtain()
                            message.what = 7
                            message.obj = exception.cause
                            (AppHolder.instance.application as MainApplication).postMessage(message)
                        }
                        this@ApiCallbackBuilder.onFail?.invoke(exception)

                        // onFinally is cleared after it runs, so it fires at most once even if
                        // both this path and onComplete are reached.
                        this@ApiCallbackBuilder.onFinally?.invoke()
                        this@ApiCallbackBuilder.onFinally = null
                    }

                    override fun onComplete() {
                        this@ApiCallbackBuilder.onFinally?.invoke()
                        this@ApiCallbackBuilder.onFinally = null
                    }
                })
    }

}

typealias ApiCallBuilder<T> = ApiCallbackBuilder<T>
