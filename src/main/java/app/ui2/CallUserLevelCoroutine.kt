package app.ui2

import id.AppApiService
import app.bridge.NativeUtils
import app.common.api.ApiCallbackBuilder
import result.bindLifecycle
import result.withDelay
import androidx.lifecycle.LifecycleOwner
import org.koin.core.qualifier.named

class CallUserLevelCoroutine(
    private val repository: LifecycleOwner,
    private val  onSuccess: ((Int) -> Unit)?,
    private val  onFailure: ((Exception) -> Unit)?
) {
    fun start() {
        val builder = ApiCallbackBuilder {
            val name = NativeUtils.string(882)
            // The service is resolved from Koin by its named qualifier on every call (the unqualified
            // one for a qualifier no module holds).
            val apiService = di.LazyInject.get(AppApiService::class.java, named(name))
            apiService
                .getUserLevel()
                .withDelay()
                .map {
                    // Only the response's data field is passed downstream.
                    it.data
                }
                .bindLifecycle(repository)
        }

        // Both callbacks are optional; a null one silently drops that outcome.
        builder.setOnSuccess { level ->
            onSuccess?.invoke(level)
        }
        builder.setOnFail { error ->
            onFailure?.invoke(error)
        }
    }
}
