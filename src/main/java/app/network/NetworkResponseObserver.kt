/*
 * Base RxJava Observer for network calls that turns each result into either onSuccess or
 * onApiError for subclasses. onNext sends a BaseResp whose code is not 200 to onApiError as
 * INTERNAL_EXCEPTION wrapping a ServerErrorException, and passes every other value to onSuccess.
 * onError maps stream errors to an ErrorType by exception class. Subscriptions are ignored, and
 * since onComplete is not implemented here, concrete subclasses must supply it.
 */
package app.network

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class NetworkResponseObserver<T> : Observer<T> {

    /**
     * The onSubscribe callback does nothing here.
     */
    override fun onSubscribe(d: Disposable) = Unit

    /**
     * T & Any makes the value non-null, as RxJava never emits null.
     */
    override fun onNext(t: T & Any) {
        try {
            // Responses carrying a non-200 code are reported as errors instead of results
            val processing = if (t is BaseResp && t.code != 200) {
                // For example a BaseResp with code 500 takes the error branch, while code 200 or
                // any non-BaseResp value goes to onSuccess.
                false
            } else {
                true
            }

            if (processing) {
                try {
                    onSuccess(t)
                } catch (ex: Exception) {
                    // An exception thrown by onSuccess is reported with the default type NONE and
                    // that exception as source.
                    onApiError(ApiException(source = ex))
                }
            } else {
                val error = if (t is BaseResp) {
                    ApiException(
                        errorType = ErrorType.INTERNAL_EXCEPTION,
                        source = ServerErrorException(t.code, t)
                    )
                } else {
                    ApiException(errorType = ErrorType.OTHER_EXCEPTION)
                }
                onApiError(error)
            }
        } catch (ex: Exception) {
            // Also catches a throw from onApiError itself, which is then called once more with
            // OTHER_EXCEPTION and no source.
            onApiError(ApiException(errorType = ErrorType.OTHER_EXCEPTION))
        }
    }

    override fun onError(error: Throwable) {
        // Both Retrofit's HttpException and the rxjava2 adapter's HttpException map to
        // HTTP_EXCEPTION.
        if (error is HttpException || error is retrofit2.adapter.rxjava2.HttpException) {
            onApiError(ApiException(errorType = ErrorType.HTTP_EXCEPTION, source = error))
        } else if (error is SocketTimeoutException) {
            onApiError(ApiException(errorType = ErrorType.SOCKET_TIME_OUT, source = error))
        } else if (error is ConnectException) {
            onApiError(ApiException(errorType = ErrorType.CONNECT_EXCEPTION, source = error))
        } else if (error is UnknownHostException) {
            onApiError(ApiException(errorType = ErrorType.UNKNOWN_HOST_EXCEPTION, source = error))
        } else {
            // Any other Throwable keeps its original error as the source.
            onApiError(ApiException(errorType = ErrorType.OTHER_EXCEPTION, source = error))
        }
    }

    abstract fun onSuccess(t: T)

    abstract fun onApiError(error: ApiException)

}
