/*
 * Declares navigation entry points, each method annotated with @ClassBinding naming an activity
 * class. Only openTierStrategy takes an argument.
 */
package app.tier.click

import annotations.ClassBinding
import annotations.ModeKey
import com.zalvolia.health.app.challenge.HotChallengeActivity
import com.zalvolia.health.app.home.fin.booking.BranchBookingActivity
import com.zalvolia.health.app.home.fin.insurance.HsInsuranceActActivity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity
import com.zalvolia.health.app.tier.upgrade.TierUpgradeActivity

interface Navigator {

    @ClassBinding(clazz = TierStrategyActivity::class)
    fun openTierStrategy(@ModeKey(key = "userLevel") level: Int)

    @ClassBinding(clazz = HotChallengeActivity::class)
    fun openHotChallenge()

    @ClassBinding(clazz = HsInsuranceActActivity::class)
    fun openHsInsurance()

    @ClassBinding(clazz = TierUpgradeActivity::class)
    fun openTierUpgrade()

    @ClassBinding(clazz = BranchBookingActivity::class)
    fun openBranchBooking()
}
