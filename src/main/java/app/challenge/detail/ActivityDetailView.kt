/*
 * Receives every display change for the activity detail screen from the presenter and the result
 * handlers; loading and unloading bracket requests.
 */
package app.challenge.detail

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.DetailData

interface ActivityDetailView {

    fun loading()

    fun unloading()

    fun showError(throwable: ApiException)

    fun showJoinButton()

    fun showFooterHidden()

    fun showSteps(steps: Int)

    fun showDefaultState()

    fun showDetail(data: DetailData)

    fun showJoinedSuccess()

    fun showJoinButtonActive()

    fun showJoinButtonHidden()

    fun showMainContent()

    fun showJoinFailed()

    /**
     * Receives the step value given to StepsRefreshAction, shown before the total is fetched
     * again.
     */
    fun showStepsRefreshed(steps: Int)
}
