/*
 * Builds the device token refresh call as an Observable: each invoke wraps the held token in a
 * RefreshDeviceTokenReq, calls refreshDeviceToken on the service's apiService, and passes the
 * result and the service to ApiResultMapper.map.
 */
package app.home.hooks

import com.zalvolia.health.app.home.MainService
import com.zalvolia.retrofit_data.entity.request.RefreshDeviceTokenReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import io.reactivex.Observable
import result.ApiResultMapper

internal class RefreshDeviceTokenCall(
    private val service: MainService,
    private val token: String
) : () -> Observable<BaseResp> {
    override fun invoke(): Observable<BaseResp> {
        return ApiResultMapper.map(
            service.apiService
                .refreshDeviceToken(request = RefreshDeviceTokenReq(token)),
            service
        )
    }
}
