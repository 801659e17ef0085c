/*
 * Loads daily health data for the view. It puts value and event handlers on a listener, wraps that
 * listener in a result-callback adapter and passes it to the model's fetch. A received value
 * pushes its data to the view; an event shows a zeroed placeholder instead.
 */
package app.health

import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathData
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathDataResp

/**
 * 功能:每日健康
 */
class DailyHealthPresenter(val binder: MvpComponent<DailyHealthView, DailyHealthModel, HealthNavigator>) {

    fun loadData() {
        val loadData = ChangeListeners<DailyHeathDataResp>().apply {
            setValueCallback { _, value ->
                binder.view.setData(value.data)
            }
            // Any event, whatever its arguments, shows a placeholder with 0 and "00" fields, so
            // the view still has values to display.
            setEventCallback { _, _ ->
                binder.view.showEmptyData(
                    DailyHeathData(
                    0,
                    "00",
                    "00",
                    "00",
                    "00",
                    "00",
                    "00",
                    "00",
                    "00"
                ))
            }
        }

        binder.model.fetchDailyData(ResultCallbackAdapter(loadData))
    }
}
