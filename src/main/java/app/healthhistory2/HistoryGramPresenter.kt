/*
 * Loads history-chart data for a tab and passes it to the view. Success and error listeners are
 * gathered in a ChangeListeners, wrapped in a ResultCallbackAdapter and given to the api. Both
 * paths hide the loading state before calling showHistoryGram with the same tabType.
 */
package app.healthhistory2

import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.mvp.MvpComponent

import com.zalvolia.health.app.melriLix.components.DayMonthYearTitleComponent.TabType
import com.zalvolia.retrofit_data.entity.request.HealthDataHistoryGramReq
import com.zalvolia.retrofit_data.entity.resposne.DataX
import com.zalvolia.retrofit_data.entity.resposne.HistoryGramData
import com.zalvolia.retrofit_data.entity.resposne.HistoryGramResp

class HistoryGramPresenter(val mvp: MvpComponent<HistoryGramView, HistoryGramApi, StepHistoryNavigator>) {

    /**
     * Builds the placeholder chart: zero totals and one zero DataX point, so there is still a
     * single entry to draw.
     */
    object HistoryGramDefaultFactory : () -> HistoryGramData {
        override fun invoke(): HistoryGramData {
            return HistoryGramData(0f, listOf(DataX(0, 0, 0f)), 0f, 0, 0)
        }
    }

    /**
     * Built once on first use and shared by every empty or failed load in this presenter.
     */
    private val emptyData by lazy(HistoryGramDefaultFactory)

    fun loadHistoryGram(tabType: TabType, req: HealthDataHistoryGramReq) {
        mvp.view.loading()
        val listeners = ChangeListeners<HistoryGramResp>()
        listeners.valueCallback = { _, it ->
            mvp.view.unloading()
            val data = it.data
            if(data.dataList.isEmpty())
                this@HistoryGramPresenter.mvp.view.showHistoryGram(tabType, emptyData)
            else
                this@HistoryGramPresenter.mvp.view.showHistoryGram(
                    tabType,
                    data
                )
        }
        // Any error event shows the placeholder too, so a failed load draws the same empty chart
        // as an empty response.
        listeners.eventCallback = { _, _ ->
            mvp.view.unloading()
            this@HistoryGramPresenter.mvp.view.showHistoryGram(
                tabType,
                emptyData
            )
        }
        mvp.api.fetchHistoryGram(req, ResultCallbackAdapter(listeners))
    }
}
