/*
 * Implements the card-binding calls against AppApiService and ties each request to the given
 * LifecycleOwner through ApiResultMapper.bindLifecycle. Every method wraps its call in
 * ApiCallbackBuilder. fetchPublicKey, fetchEncryptKey and bindCard pass results on with
 * bindCallback, while verifyCard sets onSuccess and onFail itself so it can reshape the response.
 */
package app.cardbind

import id.AppApiService
import app.common.api.ApiCallbackBuilder
import androidx.lifecycle.LifecycleOwner
import org.koin.java.KoinJavaComponent
import com.zalvolia.retrofit_data.entity.request.CardBindReq
import com.zalvolia.retrofit_data.entity.request.NTTCardVerifyReq
import com.zalvolia.retrofit_data.entity.resposne.CardBindResp
import com.zalvolia.retrofit_data.entity.resposne.NTTCardVerifyDataUseful
import result.ApiResultMapper

internal class CardBindRepositoryImpl(private val service: LifecycleOwner) : CardBindRepository {
    /**
     * Koin's inject returns a Lazy, so the service is resolved on the first requireService call,
     * not when the object is constructed.
     */
    private val serviceLazy = KoinJavaComponent.inject(AppApiService::class.java)
    private fun requireService() = serviceLazy.value

    override fun fetchPublicKey(callback: ApiCallbackBuilder.ApiResultCallback<String>) {
        ApiCallbackBuilder {
            // The response is unwrapped to its data string before it reaches the callback.
            ApiResultMapper.bindLifecycle(requireService().getLysCardKey(), service)
                .map { it.data }
        }.bindCallback(callback)
    }

    override fun verifyCard(
        cardData: String,
        last4: String,
        verifyCode: String,
        callback: ApiCallbackBuilder.ApiResultCallback<NTTCardVerifyDataUseful>
    ) {
        ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(
                requireService().linkNttCard(NTTCardVerifyReq(cardData, last4, verifyCode)),
                service
            )
        }.apply {
            // Copies authId, relationCode and three fields nested under stargateData into a flat
            // NTTCardVerifyDataUseful.
            onSuccess = { r ->
                callback.onSuccess(
                    NTTCardVerifyDataUseful(
                        r.data.authId,
                        r.data.stargateData.returnUrl,
                        r.data.stargateData.redirectUrl,
                        r.data.stargateData.responseCode,
                        r.data.relationCode
                    )
                )
            }
            onFail = { callback.onFail(it) }
        }
    }

    override fun fetchEncryptKey(callback: ApiCallbackBuilder.ApiResultCallback<String>) {
        ApiCallbackBuilder {
            // Works like fetchPublicKey but calls getKey, and is unwrapped the same way to its
            // data string.
            ApiResultMapper.bindLifecycle(requireService().getKey(), service)
                .map { it.data }
        }.bindCallback(callback)
    }

    override fun bindCard(
        cardData: String,
        ciphertext: String,
        callback: ApiCallbackBuilder.ApiResultCallback<CardBindResp>
    ) {
        ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(
                requireService().bindCard(CardBindReq(cardData, ciphertext)),
                service
            )
        }.bindCallback(callback)
    }
}
