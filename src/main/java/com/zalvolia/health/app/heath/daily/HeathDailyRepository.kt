/*
 * Supplies the health presenter's data: the daily summary and the body data, each as an RxJava
 * Observable returned by AppApiService.
 */
package com.zalvolia.health.app.heath.daily

import id.AppApiService
import apiclient.ApiClientFactory
import com.zalvolia.retrofit_data.entity.request.DailyHeathDataReq
import com.zalvolia.retrofit_data.entity.resposne.BodyDataResp
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathDataResp
import app.health.dashboard.HealthDataApi
import app.bridge.Y
import io.reactivex.Observable

class HeathDailyRepository : HealthDataApi {
    private val apiService by ApiClientFactory.create(Y.a(173), AppApiService::class.java)

    override fun fetchDailyHealth(): Observable<DailyHeathDataResp> {
        // The request carries the current Unix time in whole seconds as a string; for example,
        // 1700000000123 ms becomes "1700000000".
        val timeSeconds = System.currentTimeMillis() / 1000
        return apiService.uploadDailyHealthData(
            DailyHeathDataReq(
                "$timeSeconds",
            )
        )
    }

    override fun fetchBodyData(): Observable<BodyDataResp> {
        return apiService.getBodyData()
    }

}
