package app.cardbind

import id.AppApiService
import app.common.api.ApiCallbackBuilder
import b1.l_2
import bp.b_2
import com.zalvolia.retrofit_data.entity.resposne.CardInfoResp
import result.ApiResultMapper

internal class CardInfoRepositoryImpl(internal val service: l_2) : CardInfoRepository {
    /**
     * The API service is resolved lazily, on first request rather than at construction.
     */
    private val serviceLazy = b_2.d(AppApiService::class.java)
    internal fun requireService() = serviceLazy.value

    /**
     * The user-level response is mapped to an Int count before it reaches the callback.
     */
    override fun getChallengeCount(callback: ApiCallbackBuilder.ApiResultCallback<Int>) {
        ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(
                ApiResultMapper.prepare(requireService().getUserLevel()).e(ApiMappers.userLevelToCount),
                service
            )
        }.bindCallback(callback)
    }

    override fun getCardInfo(callback: ApiCallbackBuilder.ApiResultCallback<CardInfoResp>) {
        ApiCallbackBuilder { ApiResultMapper.bindLifecycle(requireService().getMyCard(), service) }.bindCallback(callback)
    }
}
