/*
 * Declares the two dashboard reads, daily health data and body measurement data, each returned as
 * an RxJava Observable of its response wrapper.
 */
package app.health.dashboard

import com.zalvolia.retrofit_data.entity.resposne.BodyDataResp
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathDataResp
import io.reactivex.Observable

/**
 *  描述: 接口
 */
interface HealthDataApi {

    fun fetchDailyHealth(): Observable<DailyHeathDataResp>

    fun fetchBodyData(): Observable<BodyDataResp>
}
