/*
 * Implements the profile-edit contract by passing each request straight to AppApiService's
 * editMyProfile.
 */
package app.profile2

import apiclient.createLazy
import call.ApiCall
import id.AppApiService

import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

import app.bridge.Y

class ProfileEditApiImpl : ProfileEditApi {

    /**
     * createLazy builds the service from Y.a(2799) on first access, not when this class is
     * constructed.
     */
    private val api: AppApiService by createLazy(Y.a(2799), AppApiService::class.java)

    override fun editProfile(request: MyProfileEditReq): ApiCall<BaseResp> {
        return api.editMyProfile(request)
    }
}
