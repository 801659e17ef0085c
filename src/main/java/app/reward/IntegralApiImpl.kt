/*
 * Serves the integral request by calling receiveTodayIntegral on an injected AppApiService. The
 * call is bound to the given LifecycleOwner, and ApiCallbackBuilder routes its result to the
 * caller's callback.
 */
package app.reward

import app.common.api.ApiCallbackBuilder
import app.common.api.ApiCallbackBuilder.ApiResultCallback
import id.AppApiService
import androidx.lifecycle.LifecycleOwner
import result.bindLifecycle
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.bridge.Y
import org.koin.core.qualifier.named
import di.LazyInject.Companion.inject

class IntegralApiImpl(val client: LifecycleOwner) : IntegralApi {
    /**
     * Lazy, so the service is resolved on the first request rather than at construction.
     */
    val apiLazy: Lazy<AppApiService> = inject(AppApiService::class.java, named(Y.a(2029)))

    override fun requestIntegral(callback: ApiResultCallback<BaseResp>) {
        ApiCallbackBuilder<BaseResp> {
            apiLazy.value.receiveTodayIntegral().bindLifecycle(client)
        }.bindCallback(callback)
    }
}
