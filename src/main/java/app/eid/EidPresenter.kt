/*
 * Holds the eID collaborators and two pieces of shared state, the code sent for parsing and the
 * last parse outcome, which the request, success and error handlers read or write before calling
 * startEid.
 */
package app.eid

import com.zalvolia.retrofit_data.entity.resposne.EidResultData

class EidPresenter(
    val view: EidView,
    val model: EidParseApi,
    val route: EidRoute
) {
    var eidCode = ""
    var eidResult: EidResultData? = null

    companion object {
        fun startEid(presenter: EidPresenter) {
            val callback = EidResultCallback(presenter)
            val result = presenter.eidResult
            // A null eidResult means no parse outcome has been recorded, so the activity opens
            // without extra data.
            if (result == null) {
                presenter.route.launchEid(callback)
            } else {
                presenter.route.launchEidWithResult(result, callback)
            }
        }
    }
}
