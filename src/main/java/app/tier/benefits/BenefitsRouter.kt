package app.tier.benefits

import annotations.ActivityParameter
import annotations.TargetActivity
import com.zalvolia.health.app.tier.coupon.MyCouponActivity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity

interface BenefitsRouter {
    @TargetActivity(clazz = MyCouponActivity::class)
    fun openMyCoupon()

    @TargetActivity(clazz = TierStrategyActivity::class)
    fun openTierStrategy(@ActivityParameter(key = "userLevel") currentLevel: Int)
}
