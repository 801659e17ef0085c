/*
 * Loads step history for a time range and hands it to the view. The range is converted to seconds
 * and sent through the host's api. The reply comes back through ChangeListeners wrapped in a
 * ResultCallbackAdapter. A value is flattened into one list, month by month, with each month's
 * entries newest first; an event only ends the loading state.
 */
package app.healthhistory

import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.mvp.MvpComponent
import app.steps4.StepHistoryData
import com.zalvolia.retrofit_data.entity.request.HealthDataHistoryListReq
import com.zalvolia.retrofit_data.entity.resposne.HealthDataHistoryListResp

/**
 * 健康历史记录的MVP Presenter
 * 负责健康数据历史记录的业务逻辑处理
 */
class HealthHistoryPresenter(
    private val host: MvpComponent<HealthHistoryView, HealthHistoryApi, Void>
) {

    /**
     * 加载健康数据历史记录
     * @param startTimeMs 开始时间（毫秒）
     * @param endTimeMs 结束时间（毫秒）
     */
    fun loadHistory(startTimeMs: Long, endTimeMs: Long) {
        // Loading is shown before the request, and both callbacks below hide it again.
        host.view.onLoading()
        // Integer division truncates milliseconds, e.g. 1700000000999 ms becomes 1700000000 s.
        val req = HealthDataHistoryListReq(
            startTimeMs / 1000,
            endTimeMs / 1000
        )
        val listeners = ChangeListeners<HealthDataHistoryListResp>().apply {
            setValueCallback { _, data ->
                host.view.unLoading()

                // True when the response, its list or the list contents are missing or empty.
                val isPrivate = data?.data == null || data.data.isEmpty()

                // 构建历史记录列表
                val historyList = mutableListOf<StepHistoryData>()
                // Months keep response order; only the entries inside each month are sorted.
                data?.data?.forEach { monthHistory ->
                    val sortedList = monthHistory.data.sortedWith(StepDataTimeComparator())
                    sortedList.forEach { stepData ->
                        historyList.add(
                            StepHistoryData(
                                monthHistory.month,
                                stepData.date,
                                stepData.steps,
                                stepData.time
                            )
                        )
                    }
                }

                // Receives an empty list whenever isPrivate is true.
                host.view.showHistory(isPrivate, historyList)
            }

            // Event payloads are ignored and no error is shown, just the loading state ended.
            setEventCallback { _, _ ->
                host.view.unLoading()
            }
        }
        host.api.fetchHealthDataHistory(req, ResultCallbackAdapter(listeners))
    }
}
