/*
 * Same shape as AuthRequestSource, but for DataAuthFragment: fetch sends authorizeIntegralStep
 * through a lazily created AppApiService and binds it to that fragment's lifecycle.
 */
package com.zalvolia.health.app.heath.authorization

import apiclient.lazyService
import result.ApiResultMapper.bindLifecycle
import app.dataauth.DataRepository
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import id.AppApiService
import app.bridge.Y
import io.reactivex.Observable

class DataAuthRequestSource(
    private val fragment: DataAuthFragment
) : DataRepository {

    private val apiService: AppApiService by Y.a(2381).let { name ->
        lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }

    override fun fetch(): Observable<BaseResp> {
        return bindLifecycle(apiService.authorizeIntegralStep(), fragment)
    }
}
