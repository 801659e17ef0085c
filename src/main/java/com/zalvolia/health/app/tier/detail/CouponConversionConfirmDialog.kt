package com.zalvolia.health.app.tier.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bridge.Y
import click.setOnClick
import com.hangseng.gbawellness.R
import com.zalvolia.health.basic.BaseDialogFragment

/**
 * Asks before a milestone coupon is redeemed with points; the points come in the arguments under
 * the key the caller uses. Confirm runs onConfirm, both buttons close the dialog.
 */
class CouponConversionConfirmDialog : BaseDialogFragment() {

    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_coupon_conversion_confirm, container, false)
        val points = arguments?.getInt(Y.a(371)) ?: 0
        view.findViewById<TextView>(com.zalvolia.health.R.id.tv_content).text =
            getString(R.string.coupon_conversion_confirm_content, points)
        view.findViewById<TextView>(com.zalvolia.health.R.id.tv_confirm).setOnClick {
            dismissAllowingStateLoss()
            onConfirm?.invoke()
        }
        view.findViewById<TextView>(com.zalvolia.health.R.id.tv_cancel).setOnClick {
            dismissAllowingStateLoss()
        }
        return view
    }
}
