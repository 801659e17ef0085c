/*
 * Supplies LogoutApi for SettingsFragment by binding the logout request of a lazily created
 * AppApiService to the fragment's view lifecycle owner, so the request follows the fragment's view
 * rather than the fragment.
 */
package com.zalvolia.health.app.home.mine.settings

import result.ApiResultMapper
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import id.AppApiService
import app.settings.LogoutApi
import apiclient.serviceApi
import app.bridge.NativeUtils

class SettingsFragmentLogoutApi(
    private val fragment: SettingsFragment,
) : LogoutApi {

    /**
     * serviceApi returns a Lazy, so the service is only built on the first logout call.
     */
    private val api: Lazy<AppApiService> =
        serviceApi<AppApiService>(NativeUtils.a(4506))

    override fun logout(): ApiCall<BaseResp> {
        return ApiResultMapper.bindToLifecycle(api.value.logout(), fragment.viewLifecycleOwner)
    }
}
