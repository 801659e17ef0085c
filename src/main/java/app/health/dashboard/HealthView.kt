/*
 * Callbacks the health presenter drives: display of daily health and body data (both nullable),
 * one shared error display for failed requests, and a click handler for the screen's views.
 */
package app.health.dashboard

import android.view.View
import com.zalvolia.retrofit_data.entity.resposne.BodyData
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathData
import app.network.ApiException

/**
 * 描述: 视图接口
 */
interface HealthView {
    fun showDailyHealth(data: DailyHeathData?)

    fun showBodyData(data: BodyData?)

    fun showErrorTips(e: ApiException?)

    fun onClick(view: View?)
}
