/*
 * When invoked, the callback argument is ignored and the presenter is asked to show a retry dialog
 * for the stored ApiException, with a CouponDetailCloseAction for the activity.
 */
package com.zalvolia.health.app.tier.coupon.detail

import coupon.CouponBinder
import coupon.CouponDetailPresenter
import app.network.ApiException

class CouponReceiveAction(
    private val controller: CouponBinder,
    private val collector: ApiException,
    private val activity: CouponDetailActivity
) : (CouponBinder.StringCallback?) -> Unit {
    override fun invoke(callback: CouponBinder.StringCallback?) {
        (controller as CouponDetailPresenter).showRetryDialog(
            collector,
            CouponDetailCloseAction(activity)
        )
    }
}
