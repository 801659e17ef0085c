/*
 * Loads the current challenge summary: loadSummary sends the current Unix time in seconds, maps
 * the response through ChallengeSummaryMapper and then the lifecycle scope, and routes the result
 * to showSummary or showErrorTips.
 */
package app.health.challenge

import app.common.api.ApiCallbackBuilder
import result.map
import androidx.lifecycle.LifecycleOwner
import app.mvp.MvpComponent
import app.network.ApiException
import com.zalvolia.retrofit_data.entity.request.ChallengeCurrentReq

class ChallengePresenter(
    val view: MvpComponent<ChallengeView, ChallengeApi, ChallengeHistoryRoute>,
    val scope: LifecycleOwner?
) {

    fun loadSummary() {
        val call = ApiCallbackBuilder(false) {
            val request = ChallengeCurrentReq(
                (System.currentTimeMillis() / 1000).toString(),
            )
            view.api.fetchCurrentList(request)
                .map(ChallengeSummaryMapper)
                .map(scope)
        }
        call.onSuccess { summary: ChallengeSummary ->
            view.mvpView.showSummary(summary)
        }
        call.onFail { error: ApiException ->
            view.mvpView.showErrorTips(error)
        }
        // The callbacks are attached first; subscribe then starts the request.
        call.subscribe()
    }
}
