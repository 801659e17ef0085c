package app.health.dashboard

import com.zalvolia.retrofit_data.entity.resposne.BodyDataResp
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathDataResp
import yi.d_2

/**
 *  描述: 接口
 */
interface HealthDataApi {

    /**
     * The presenter reads only the data field of each response.
     */
    fun fetchDailyHealth(): d_2<DailyHeathDataResp>

    fun fetchBodyData(): d_2<BodyDataResp>
}
