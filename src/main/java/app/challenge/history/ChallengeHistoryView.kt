package app.challenge.history

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryData

interface ChallengeHistoryView {

    fun showEmpty()

    fun showErrorTips(exception: ApiException)

    fun showLoading()

    fun hideLoading()

    fun showHistory(data: ChallengeHistoryData)

    fun clearHistory()

    fun showMonth(integral: Int)

    /**
     * year is the presenter's pageIndex and month comes from the response. The returned string
     * becomes both the title row and each item's formatMonth.
     */
    fun formatMonth(year: Int, month: Int): String

    fun onRefreshComplete()
}
