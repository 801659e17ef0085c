package app.home.hooks

import app.request.map
import com.zalvolia.health.app.home.MainService
import com.zalvolia.retrofit_data.entity.request.RefreshDeviceTokenReq

internal class RefreshDeviceTokenCall(
    private val service: MainService,
    private val token: String
) : () -> Any {
    override fun invoke(): Any {
        // The mapped request comes back as Any, so the caller must know its real type.
        return MainService.getApiService(service)
            .refreshDeviceToken(body = RefreshDeviceTokenReq(token))
            .map(service = service)
    }
}
