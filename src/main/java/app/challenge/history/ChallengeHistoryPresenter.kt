/*
 * Loads challenge history one year per request and turns each response into a title-and-item list
 * for the view. start resets the year to the current one and fetches. Each fetch that returns rows
 * moves pageIndex one year back, so repeated onRefresh calls page into the past. onMakeup and
 * onReceive send a request, then clear the list and call start, so the history reloads from the
 * current year.
 */
package app.challenge.history

import android.text.TextUtils
import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryResp
import app.mvp.MvpComponent
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.retrofit_data.entity.request.ChallengeHistoryReq
import com.zalvolia.retrofit_data.entity.request.ChallengeMakeupReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryData
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryItem
import result.ApiResultMapper
import time.CalendarProvider
import java.util.Calendar

/**
 * mvpHolder supplies the view and API. scheduler is passed with every call to ApiResultMapper.map.
 */
class ChallengeHistoryPresenter(private val mvpHolder: MvpComponent<ChallengeHistoryView, ChallengeHistoryApi, Nothing?>,
                                private val scheduler: LifecycleOwner?) : ChallengeHistoryListener {

    // Current time in seconds, fixed on first use
    private val userIdLazy = lazy {
        "${CalendarProvider.now().timeInMillis / 1000}"
    }

    /**
     * Holds a year. For example, if start sets it to Y, two fetches that return rows leave it at
     * Y-2.
     */
    private var pageIndex = 0

    override fun start() {
        pageIndex = CalendarProvider.now()[Calendar.YEAR]
        onRefresh()
    }

    override fun onMakeup(item: ChallengeHistoryItem) {
        // Worked out before the request, so the same number is sent in the request and passed to
        // showMonth.
        val makeupTimes = calcMakeupTimes(item)
        ApiCallbackBuilder<BaseResp>(false) {
                    mvpHolder.view.showLoading()
                    ApiResultMapper.map(mvpHolder.api.makeupChallenge(ChallengeMakeupReq(item.id, makeupTimes.toString())), scheduler)
                }
                .setOnSuccess {
                    mvpHolder.view.hideLoading()
                    // Order matters: clearing the list before start lets the reloaded current-year
                    // page replace the old rows rather than add to them.
                    mvpHolder.view.showMonth(makeupTimes)
                    mvpHolder.view.clearHistory()
                    start()
                    mvpHolder.view.onRefreshComplete()
                }
                .setOnFail {
                    mvpHolder.view.hideLoading()
                    mvpHolder.view.showErrorTips(it)
                }
                .subscribe()
    }

    // 100 for a 28-day streak, 50 for each other full week, otherwise 10
    fun calcMakeupTimes(item: ChallengeHistoryItem): Int {
        // For example, "28" gives 28 → 100 and "14" gives 50. "56" also gives 50, since only
        // exactly 28 gives 100. An empty value, "abc", "-7" or "0" all count as 0 and give 10.
        val days = if (!TextUtils.isEmpty(item.continuousComplianceDays) && TextUtils.isDigitsOnly(item.continuousComplianceDays)) item.continuousComplianceDays.toInt() else 0
        return when {
            days == 28 -> 100
            days > 0 && days % 7 == 0 -> 50
            else -> 10
        }
    }

    /**
     * showList is rebuilt on every call: each month with history adds its title, then its items.
     */
    private fun toShowList(resp: ChallengeHistoryResp): ChallengeHistoryData {
        // The title comes from view.formatMonth using pageIndex. This runs inside map, before
        // onRefresh's success step lowers pageIndex, so it uses the year that was requested.
        val data = resp.data
        val showList = ArrayList<Any>()
        for (month in data.monthsList) {
            // Months without history add neither a title nor rows.
            if (month.historyList.isNotEmpty()) {
                val monthTitle = mvpHolder.view.formatMonth(pageIndex, month.month)
                showList.add(ChallengeTitle(monthTitle))
                for (item in month.historyList) {
                    item.formatMonth = monthTitle
                    showList.add(item)
                }
            }
        }
        // The response's data object itself is changed and returned.
        data.showList = showList
        return data
    }

    override fun onRefresh() {
        // The request captures pageIndex at call time, and toShowList converts the response before
        // the view receives it.
        ApiCallbackBuilder<ChallengeHistoryData>(false) { ApiResultMapper.map(mvpHolder.api.fetchHistory(ChallengeHistoryReq(userIdLazy.value, pageIndex.toString())).map { toShowList(it) }, scheduler) }
                .setOnSuccess {
                    mvpHolder.view.showHistory(it)
                    // An empty page leaves pageIndex unchanged, so the next refresh asks for the
                    // same year again.
                    if (it.showList.isNotEmpty()) {
                        pageIndex--
                    }
                }
                .setOnFail {
                    // On failure the view shows its empty state and the error, and pageIndex stays
                    // unchanged.
                    mvpHolder.view.showEmpty()
                    mvpHolder.view.showErrorTips(it)
                }
                .subscribe()
    }

    override fun onReceive(item: ChallengeHistoryItem) {
        // The request carries nothing from item; the item is used only to work out the value
        // passed to showMonth.
        ApiCallbackBuilder<BaseResp>(false) {
                    mvpHolder.view.showLoading()
                    ApiResultMapper.map(mvpHolder.api.requestStatus(), scheduler)
                }
                .setOnSuccess {
                    mvpHolder.view.hideLoading()
                    mvpHolder.view.showMonth(calcMakeupTimes(item))
                    mvpHolder.view.clearHistory()
                    start()
                    mvpHolder.view.onRefreshComplete()
                }
                .setOnFail {
                    mvpHolder.view.hideLoading()
                    mvpHolder.view.showErrorTips(it)
                }
                .subscribe()
    }
}
