package app.common.api

import app.network.ApiException

/**
 * Forwards success to valueCallback and failure to eventCallback; a null callback drops that
 * result.
 */
class ResultCallbackAdapter(
        private val holder: ChangeListeners<Any>
) : ApiCallbackBuilder.ApiResultCallback<Any> {
    override fun onSuccess(data: Any) {
        holder.valueCallback?.invoke(holder, data)
    }

    override fun onFail(exception: ApiException) {
        holder.eventCallback?.invoke(holder, exception)
    }
}
