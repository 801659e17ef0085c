package session

import android.view.View
import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity

/**
 * "Authorize now" on the challenge detail: asks for health-data authorization, then lets the user
 * pick the step source.
 */
class AuthorizeClickListener(private val activity: ChallengeDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.ensureAuthorized {
            activity.presenter.view.router?.openSwitchDataSource()
        }
    }
}
