/*
 * Screen side of the history chart: shows and hides a loading state and draws data for the chosen
 * tab.
 */
package app.healthhistory2

import com.zalvolia.health.app.melriLix.components.DayMonthYearTitleComponent.TabType
import com.zalvolia.retrofit_data.entity.resposne.HistoryGramData

interface HistoryGramView {
    fun loading()

    fun unloading()

    fun showHistoryGram(tabType: TabType, data: HistoryGramData)
}
