package login

import app.home.presenter.HomePresenter
import app.network.ApiException
import com.zalvolia.health.app.agreement.tc.LoginFullScreenLoadingActivity

/** The error is kept for Login2DaascActivity, which shows it when it comes back to the front. */
class FailureHandler(private val activity: LoginFullScreenLoadingActivity) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        HomePresenter.cachedProfile = e
        activity.finish()
    }
}
