/*
 * Implements ProfileService by forwarding both calls to an AppApiService client from
 * ApiClientFactory. The client is held in a Lazy, so it is created only when a call first reads
 * its value.
 */
package com.zalvolia.health.app.home.mine.profile

import id.AppApiService
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.MyProfileResp
import call.ApiCall
import app.bridge.Y
import app.profile.ProfileService
import apiclient.ApiClientFactory

class ProfileRepository : ProfileService {

    private val apiService: Lazy<AppApiService> = ApiClientFactory.create(name = Y.a(3904))


    override fun getMyProfile(): ApiCall<MyProfileResp> {
        return apiService.value.getMyProfile()
    }

    override fun receiveReward(): ApiCall<BaseResp> {
        return apiService.value.rewardIntegral()
    }

}
