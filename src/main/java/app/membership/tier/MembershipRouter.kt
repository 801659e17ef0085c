/*
 * Navigation interface for the membership-code screen. Each of its four methods carries a
 * @ClassBinding naming the activity it opens, and none takes arguments or returns a value.
 */
package app.membership.tier

import com.zalvolia.health.app.home.fin.booking.BranchBookingActivity
import com.zalvolia.health.app.home.fin.insurance.HsInsuranceActActivity
import annotations.ClassBinding
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity

/** ## 会员码输入页面路由活动 */
interface MembershipRouter {
    /** 打开分行预约页面 */
    @ClassBinding(BranchBookingActivity::class)
    fun openBranchBooking()

    /** 打开保险页面 */
    @ClassBinding(HsInsuranceActActivity::class)
    fun openInsurance()

    @ClassBinding(LoginOptionViaActivity::class)
    fun openLogin()

    @ClassBinding(TierStrategyActivity::class)
    fun openTierStrategy()
}
