/*
 * Callback that ignores its Int argument and reloads the offer detail through the activity's
 * presenter.
 */
package app.alvano

import com.zalvolia.health.app.alvano.AlvaNoDetailActivity

class OfferRefreshAction(val activity: AlvaNoDetailActivity) :
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        activity.offerPresenter.loadDetail()
    }
}
