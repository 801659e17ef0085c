/*
 * When a challenge reward request succeeds, reloads the challenge summary and records a tracking
 * event; a failed request changes nothing.
 */
package com.zalvolia.health.app.heath.challenge

import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.network.ApiException
import app.common.api.ApiCallbackBuilder

class ChallengeRewardCallback(private val component: HeathChallengeComponent) : ApiCallbackBuilder.ApiResultCallback<BaseResp> {
    override fun onSuccess(data: BaseResp) {
        // The summary reload is started before the tracking call, so the screen refresh does not
        // wait on analytics.
        component.presenter.loadSummary()
        TrackManager.getInstance().trackByName("dashboard-challenge-reward")
    }

    override fun onFail(e: ApiException) {

    }
}
