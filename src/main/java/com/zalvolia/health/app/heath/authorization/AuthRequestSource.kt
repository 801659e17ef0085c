/*
 * Supplies the status request for AuthManagerFragment's presenter: fetch calls
 * getIntegralReceivedStatus on an AppApiService that is created lazily on first access, and binds
 * the resulting Observable to that fragment's lifecycle.
 */
package com.zalvolia.health.app.heath.authorization

import apiclient.lazyService
import result.ApiResultMapper.bindLifecycle
import app.dataauth.BaseRespRepository
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import id.AppApiService
import app.bridge.Y
import io.reactivex.Observable

class AuthRequestSource(
    private val fragment: AuthManagerFragment
) : BaseRespRepository {

    private val apiService: AppApiService by Y.a(2388).let { name ->
        lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }

    override fun fetch(): Observable<BaseResp> {
        return bindLifecycle(apiService.getIntegralReceivedStatus(), fragment)
    }
}
