/*
 * Fetches hospital sign-in details for a code by calling getSignInHospital on an API service and
 * passing the call through ApiResultMapper with the owning activity. The service comes from a
 * delegate built by ApiClientFactory.lazyService.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan

import id.AppApiService
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.SignInHospitalResp
import apiclient.ApiClientFactory
import app.bridge.NativeUtils
import result.ApiResultMapper
import app.belrevex.SignInHospitalService

class SignInHospitalRepository(private val activity: SignInQrScanActivity) : SignInHospitalService {
    /**
     * The name is read when the repository is constructed. The service is obtained through the
     * returned delegate when apiService is first accessed.
     */
    private val apiService by NativeUtils.getString(3531).let { name ->
        ApiClientFactory.lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }
    override fun fetchHospitalInfo(code: String): ApiCall<SignInHospitalResp> {
        // The activity is handed to the mapper along with the raw call.
        return ApiResultMapper.map(apiService.getSignInHospital(code), activity)
    }

}
