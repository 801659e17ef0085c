/*
 * Implements AccountSettingsModel over a lazily built AppApiService and binds each request to
 * AccountSettingsActivity's lifecycle. getAccountSettings reads the bind status.
 */
package com.zalvolia.health.app.home.mine.settings.account

import account.settings.AccountSettingsModel
import result.ApiResultMapper
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.AccountSettingResp
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import id.AppApiService
import apiclient.serviceApi
import app.bridge.NativeUtils

class AccountSettingsApi(
    private val activity: AccountSettingsActivity,
) : AccountSettingsModel {
    private val api: Lazy<AppApiService> = serviceApi<AppApiService>(NativeUtils.a(867))


    override fun getAccountSettings(): ApiCall<AccountSettingResp> {
        return ApiResultMapper.bindToLifecycle(api.value.checkBindStatus(), activity)
    }

    /**
     * Issues the WeChat unbind request; callers get only the BaseResp outcome.
     */
    override fun fetchBaseStatus(): ApiCall<BaseResp> {
        return ApiResultMapper.bindToLifecycle(api.value.unbindWeChat(), activity)
    }

}
