package com.zalvolia.health.app.heath.daily

import id.AppApiService
import apiclient.ApiClientFactory
import com.zalvolia.retrofit_data.entity.request.DailyHeathDataReq
import com.zalvolia.retrofit_data.entity.resposne.BodyDataResp
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathDataResp
import app.health.dashboard.HealthDataApi
import app.bridge.Y
import yi.d_2

class HeathDailyRepository : HealthDataApi {
    private val apiService by ApiClientFactory.create(Y.a(173), AppApiService::class.java)

    override fun fetchDailyHealth(): d_2<DailyHeathDataResp> {
        // Sends the current time in whole seconds as a string, e.g. 1700000000999 ms becomes
        // "1700000000".
        val timeSeconds = System.currentTimeMillis() / 1000
        return apiService.uploadDailyHealthData(
            DailyHeathDataReq(
                "$timeSeconds",
            )
        )
    }

    override fun fetchBodyData(): d_2<BodyDataResp> {
        return apiService.getBodyData()
    }

}
