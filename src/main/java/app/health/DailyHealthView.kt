/*
 * Screen contract that receives daily health data, either real or placeholder.
 */
package app.health

import com.zalvolia.retrofit_data.entity.resposne.DailyHeathData

/**
 * 功能:每日健康
 */
interface DailyHealthView {
    fun setData(data: DailyHeathData)
    fun showEmptyData(data: DailyHeathData)
}
