/*
 * Implements the card-info and challenge-count lookups against a lazily injected AppApiService and
 * binds each call to the LifecycleOwner.
 */
package app.cardbind

import id.AppApiService
import app.common.api.ApiCallbackBuilder
import androidx.lifecycle.LifecycleOwner
import org.koin.java.KoinJavaComponent
import com.zalvolia.retrofit_data.entity.resposne.CardInfoResp
import result.ApiResultMapper

internal class CardInfoRepositoryImpl(internal val service: LifecycleOwner) : CardInfoRepository {
    private val serviceLazy = KoinJavaComponent.inject(AppApiService::class.java)
    /**
     * Internal rather than private so that CardInfoQuery can build unbind calls from the same
     * service.
     */
    internal fun requireService() = serviceLazy.value

    override fun getChallengeCount(callback: ApiCallbackBuilder.ApiResultCallback<Int>) {
        ApiCallbackBuilder {
            // getUserLevel passes through ApiResultMapper.prepare before its data is used as the
            // count.
            ApiResultMapper.bindLifecycle(
                ApiResultMapper.prepare(requireService().getUserLevel()).map { it.data },
                service
            )
        }.bindCallback(callback)
    }

    override fun getCardInfo(callback: ApiCallbackBuilder.ApiResultCallback<CardInfoResp>) {
        ApiCallbackBuilder { ApiResultMapper.bindLifecycle(requireService().getMyCard(), service) }.bindCallback(callback)
    }
}
