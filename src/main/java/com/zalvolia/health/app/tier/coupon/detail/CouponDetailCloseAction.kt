/*
 * Callback that closes the coupon detail screen by finishing its activity.
 */
package com.zalvolia.health.app.tier.coupon.detail

class CouponDetailCloseAction(private val activity: CouponDetailActivity) : () -> Unit {
    override fun invoke() { activity.finish() }
}
