/*
 * Forwards API results to a ChangeListeners holder, passing the holder itself along with the data
 * or exception.
 */
package app.common.api

import app.network.ApiException

class ResultCallbackAdapter<T>(
        private val holder: ChangeListeners<T>
) : ApiCallbackBuilder.ApiResultCallback<T> {
    /**
     * A null callback drops the event.
     */
    override fun onSuccess(data: T) {
        holder.valueCallback?.invoke(holder, data)
    }

    override fun onFail(exception: ApiException) {
        holder.eventCallback?.invoke(holder, exception)
    }
}
