/*
 * Navigation calls bound by annotation to activities for branch booking, the QR-scan intro and
 * tier strategy. The tier strategy call passes the user level under the key userLevel.
 */
package app.router

import annotations.ClassBinding
import annotations.ModeKey
import com.zalvolia.health.app.home.fin.booking.BranchBookingActivity
import com.zalvolia.health.app.home.fin.qrscan.intro.FinQrScanIntroActivity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity

interface ActivityRouter {

    @ClassBinding(clazz = BranchBookingActivity::class)
    fun openBranchBooking()

    @ClassBinding(clazz = FinQrScanIntroActivity::class)
    fun openFinQrScanIntro()

    @ClassBinding(clazz = TierStrategyActivity::class)
    fun openTierStrategy(@ModeKey(key = "userLevel") userLevel: Int)
}
