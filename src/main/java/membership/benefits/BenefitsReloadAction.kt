/*
 * An (Int) -> Unit callback that ignores its argument and reloads benefits through the activity's
 * presenter.
 */
package membership.benefits

import com.zalvolia.health.app.tier.benefits4.MembershipBenefits4Activity

class BenefitsReloadAction(val activity: MembershipBenefits4Activity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        (activity.presenter.value as BenefitsPresenter).loadBenefits()
    }
}
