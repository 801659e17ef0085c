/*
 * Declares navigation to the coupon detail screen, binding its string argument under the key "id".
 */
package app.coupon

import annotations.ClassBinding
import annotations.SourceKey
import com.zalvolia.health.app.tier.coupon.detail.CouponDetailActivity

interface CouponDetailNavigator {

    @ClassBinding(clazz = CouponDetailActivity::class)
    fun openCouponDetail(@SourceKey(key = "id") t: String)
}
