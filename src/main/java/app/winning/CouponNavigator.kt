/*
 * Navigation contract whose single method is bound by ClassBinding to MyCouponActivity.
 */
package app.winning

import com.zalvolia.health.app.tier.coupon.MyCouponActivity
import annotations.ClassBinding

interface CouponNavigator {
    @ClassBinding(clazz = MyCouponActivity::class)
    fun openMyCoupon()
}
