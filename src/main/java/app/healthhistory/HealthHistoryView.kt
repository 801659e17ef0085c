/*
 * Callbacks a health history screen implements for loading and results.
 */
package app.healthhistory

import app.steps4.StepHistoryData

interface HealthHistoryView {

    fun onLoading()

    fun unLoading()

    fun showHistory(isPrivate: Boolean, stepHistoryList: List<StepHistoryData>)

}
