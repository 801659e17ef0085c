/*
 * Implements the same LogoutApi contract, but binds the request to the lifecycle owner exposed by
 * SettingsComponent, so the request follows that component's lifecycle.
 */
package com.zalvolia.health.app.home.mine.settings

import result.ApiResultMapper
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import id.AppApiService
import app.settings.LogoutApi
import apiclient.serviceApi
import app.bridge.NativeUtils

class SettingsLogoutApi(
    private val component: SettingsComponent,
) : LogoutApi {

    private val api: Lazy<AppApiService> =
        serviceApi<AppApiService>(NativeUtils.a(4497))

    /**
     * Reading api.value creates the service on first use.
     */
    override fun logout(): ApiCall<BaseResp> {
        return ApiResultMapper.bindToLifecycle(api.value.logout(), component.lifecycleOwner)
    }
}
