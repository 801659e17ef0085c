package app.partner.contract

import androidx.lifecycle.LifecycleOwner
import app.common.api.ApiCallbackBuilder
import app.partner.TokenInfo
import id.AppApiService
import org.koin.java.KoinJavaComponent
import result.ApiResultMapper

/**
 * Fetches the partner (QHMS) token for the signed-in user, bound to the owner's lifecycle.
 */
class PartnerModelImpl(private val owner: LifecycleOwner) {
    private val service = KoinJavaComponent.inject(AppApiService::class.java)

    fun fetchToken(callback: ApiCallbackBuilder.ApiResultCallback<TokenInfo>) {
        ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(service.value.getQhmsToken().map { it.data }, owner)
        }.bindCallback(callback)
    }
}
