package app.routing

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.SysConfigResp
import com.zalvolia.health.thirdParty.SysConfigLoader
import com.zalvolia.retrofit_data.entity.request.SysConfigReq
import result.ApiResultMapper
import id.AppApiService
import kotlin.jvm.internal.Lambda
import app.bridge.Y
import org.koin.core.qualifier.named

/**
 * Builds the system config request for the loader's config channel.
 *
 * Resolves [AppApiService] by its named qualifier, unwraps the response with
 * the loader's owner and applies [ApiResultMapper.retry].
 */
class SysConfigFetch(
    @JvmField val loader: SysConfigLoader
) : Lambda<ApiCall<SysConfigResp>>(0), () -> ApiCall<SysConfigResp> {

    override fun invoke(): ApiCall<SysConfigResp> {
        // Koin lookup by name; a name that no module holds gets the default service.
        val qualifier = Y.a(205)
        val apiService: AppApiService = di.LazyInject.get(
            AppApiService::class.java,
            named(qualifier)
        )
        // The channel value is read on each invoke, not when this object is created.
        val request = SysConfigReq(loader.configLoader.value)
        val raw = apiService.getSysConfig(request)
        val observable = ApiResultMapper.unwrap(raw, loader.owner)
        // Same retry arguments as the user level request: zero delay, count of 1.
        return ApiResultMapper.retry(observable, 0L, 1)
    }
}
