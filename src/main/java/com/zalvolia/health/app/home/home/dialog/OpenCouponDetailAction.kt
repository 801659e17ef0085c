/*
 * Turns a chosen GBAMessage into navigation: it puts the coupon id under key "id", which may be
 * null, and has the message deliver itself with the dialog fragment's context.
 */
package com.zalvolia.health.app.home.home.dialog

import android.os.Bundle
import app.message.GBAMessage

internal class OpenCouponDetailAction(
    private val fragment: UnusedCouponDialogFragment,
    private val couponId: String?
) : (GBAMessage) -> Unit {
    override fun invoke(item: GBAMessage) {
        val context = fragment.requireContext()

        val bundle = Bundle().apply {
            putString("id", couponId)
        }

        item.deliver(context, bundle, true)

    }

}
