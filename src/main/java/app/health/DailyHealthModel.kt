/*
 * Contract for fetching the daily health response and handing its result to the given callback.
 */
package app.health

import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathDataResp

/**
 * 功能:每日健康
 */
interface DailyHealthModel {
    fun fetchDailyData(callback: ApiCallbackBuilder.ApiResultCallback<DailyHeathDataResp>)
}
