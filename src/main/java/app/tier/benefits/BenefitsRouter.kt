/*
 * Navigation targets for the benefits screen. Each method is bound by ClassBinding to an activity
 * class, and openTierStrategy tags its level argument with the key userLevel.
 */
package app.tier.benefits

import annotations.ModeKey
import annotations.ClassBinding
import com.zalvolia.health.app.tier.coupon.MyCouponActivity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity

interface BenefitsRouter {
    @ClassBinding(clazz = MyCouponActivity::class)
    fun openMyCoupon()

    @ClassBinding(clazz = TierStrategyActivity::class)
    fun openTierStrategy(@ModeKey(key = "userLevel") currentLevel: Int)
}
