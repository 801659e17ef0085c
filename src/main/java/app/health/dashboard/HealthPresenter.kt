/*
 * Loads the health dashboard through the MVP component. start loads body data once, then reloads
 * it each time the lifecycle-bound "set_body_data" signal changes. Each body-data request is tied
 * to the scope's lifecycle and sends its result to showBodyData or its error to showErrorTips.
 */
package app.health.dashboard

import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.tools.LifecycleData
import com.zalvolia.retrofit_data.entity.resposne.BodyDataResp
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathDataResp
import result.bindLifecycle
import app.mvp.MvpComponent
import app.common.api.ApiCallbackBuilder

class HealthPresenter(
    val mvp: MvpComponent<HealthView, HealthDataApi, Void>,
    val scope: LifecycleOwner?
) : HealthStarter {
    
    override fun start() {
        ApiCallbackBuilder<DailyHeathDataResp> {
            mvp.api.fetchDailyHealth().bindLifecycle(scope)
        }.apply {
            setOnSuccess { resp -> mvp.view.showDailyHealth(resp.data) }
            setOnFail { e -> mvp.view.showErrorTips(e) }
        }
        loadData()

        // Binding to the scope before observing limits the reload trigger to that lifecycle; the
        // observer ignores both callback arguments and simply fetches again.
        val data = LifecycleData<Boolean>(key = "set_body_data")
        data.bindLifecycle(scope)
        data.observe { _, _ -> loadData() }
    }

    /**
     * Each call builds and subscribes a new request, whether it comes from start or from the
     * signal observer.
     */
    fun loadData() {
        ApiCallbackBuilder<BodyDataResp>(false) {
            mvp.api.fetchBodyData().bindLifecycle(scope)
        }.apply {
            setOnSuccess { resp -> mvp.view.showBodyData(resp.data) }
            setOnFail { e -> mvp.view.showErrorTips(e) }
        }.subscribe()
    }
}
