/*
 * When the presenter holds a redirect URL, this reports the interaction through SubmitAction and
 * opens the URL only on success. A failure shows the error, and loading is hidden in either case.
 */
package app.fund.detail

import app.common.api.ApiCallbackBuilder
import com.zalvolia.health.app.home.mine.simplyFund.detail.SimplyFundDetailActivity
import com.zalvolia.health.tealium.TrackManager
import app.bridge.Y

class FetchDetailWithTrackingAction(
  private val activity: SimplyFundDetailActivity
) : () -> Unit {
  override fun invoke() {
    activity.presenter.run {
        redirectUrl?.let { url ->
          // Report the interaction first; the redirect link is opened once it succeeds
          val request = ApiCallbackBuilder(false, SubmitAction(this))
          request.onSuccess(OpenRedirectAction(this, url))
          request.onFail(ShowSubmitErrorAction(this))
          request.setOnFinally(HideLoadingOnCompleteAction(this))
          request.subscribe()
        }
    }
    // Tracking runs on every call, even when no redirect URL was set and nothing was submitted.
    TrackManager.getInstance().trackByName(Y.a(725))
  }
}
