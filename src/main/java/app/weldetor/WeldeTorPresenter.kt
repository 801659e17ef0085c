/*
 * Loads WeldeTor theme data for WeldeTorView in two stages: the theme list when no theme id is
 * given, then one theme's detail with its missions. Both requests go through ApiCallbackBuilder on
 * the injected AppApiService and report loading, content, empty states and errors to the view. An
 * optional callback receives the detail response after the view has been updated.
 */
package app.weldetor

import app.common.api.ApiCallbackBuilder
import app.network.ServerErrorException
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorThemeDetailResp
import di.LazyInject
import id.AppApiService

class WeldeTorPresenter(
    val view: WeldeTorView
) {
    /**
     * Resolved through LazyInject the first time it is used, not when the presenter is built.
     */
    val service by LazyInject.inject(AppApiService::class.java)

    /**
     * Server error code for a missing theme detail; loadWeldeTorDetail shows the server message
     * instead of the generic error.
     */
    val codeDetailNotFound = 112104
    val codeListEmpty = 112101
    val codeRedeemFailed = 112102
    val codeRewardClaimed = 112105
    val codeStampLimit = 112106
    val codeCardExpired = 112107

    fun loadWeldeTor(themeId: Int?, onDetailLoaded: ((WeldeTorThemeDetailResp) -> Unit)?) {
        view.showLoading()
        // A known theme id skips the list request and goes straight to the detail.
        if (themeId != null) {
            loadWeldeTorDetail(themeId, onDetailLoaded)
        } else {
            ApiCallbackBuilder(false) {
                service.getWeldeTorThemes()
            }.apply {
                setOnSuccess { listResp ->
                    val data = listResp.data
                    view.hideLoading()
                    // An empty list ends the flow in the empty-cards state, and no detail request
                    // is made.
                    if (data.isEmpty()) {
                        view.showEmptyCards()
                        return@setOnSuccess
                    }
                    view.showCardList(listResp)
                    // The first theme is loaded by default, and its detail call shows loading
                    // again.
                    loadWeldeTorDetail(listResp.data[0].id, onDetailLoaded)
                }
                // A failed list request goes to showError, and no detail request is made.
                setOnFail {
                    view.showError(it)
                }
            }.subscribe()
        }
    }

    fun loadWeldeTorDetail(themeId: Int, onDetailLoaded: ((WeldeTorThemeDetailResp) -> Unit)?) {
        view.showLoading()
        ApiCallbackBuilder(false) {
            service.getWeldeTorThemeDetail(themeId)
        }.apply {
            setOnSuccess { resp ->
                val mission = resp.data.missionList
                view.hideLoading()
                view.showThemeDetail(resp)
                if (mission.isEmpty()) {
                    view.showEmptyMissions()
                } else {
                    view.showMissionList(resp)
                }
                // Called last, so it runs after the view has shown the detail and the missions.
                onDetailLoaded?.invoke(resp)
            }
            setOnFail { exception ->
                val cause = exception.cause as? ServerErrorException
                // A 112104 server error shows the server's own message, or an empty string if it
                // has none, with isFinish true; every other failure goes to showError.
                if (cause != null && cause.code == codeDetailNotFound) {
                    val message = (cause.data as BaseResp?)?.message ?: ""
                    view.showMessage(message, true)
                } else {
                    view.showError(exception)
                }
            }
        }.subscribe()
    }
}
