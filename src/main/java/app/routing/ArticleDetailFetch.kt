package app.routing

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.UserLevelResp
import com.zalvolia.health.thirdParty.ArticleDetailLoader
import result.ApiResultMapper
import id.AppApiService
import kotlin.jvm.internal.Lambda
import app.bridge.Y
import org.koin.core.qualifier.named

/**
 * Builds the user level request.
 *
 * Resolves [AppApiService] by its named qualifier, unwraps the response with
 * the loader's owner and applies [ApiResultMapper.retry].
 */
class ArticleDetailFetch(
    @JvmField val loader: ArticleDetailLoader
) : Lambda<ApiCall<UserLevelResp>>(0), () -> ApiCall<UserLevelResp> {

    override fun invoke(): ApiCall<UserLevelResp> {
        // This qualifier picks which registered AppApiService Koin returns, and it differs from
        // the one SysConfigFetch uses.
        val qualifier = Y.a(692)
        val apiService: AppApiService = di.LazyInject.get(
            AppApiService::class.java,
            named(qualifier)
        )
        // The loader's owner is passed along with the request so that the response is unwrapped
        // against it.
        val observable = ApiResultMapper.unwrap(
            apiService.getUserLevel(),
            loader.owner
        )
        // Passes a zero delay and a count of 1 to retry.
        return ApiResultMapper.retry(observable, 0L, 1)
    }
}
